/*
 * Fills a list view with one row per picture. The adapter reads paths and display names by index
 * from two parallel lists, decodes each file into the row's image, and builds a label from its
 * file name. Rows are recycled through a holder kept in the view's tag, so each getView call
 * rebinds every widget for its position. A row's save button copies the file to external storage
 * and asks the media scanner to index it. Its share button hands the file to a chooser, as a
 * content URI on newer systems and a file URI on older ones.
 */
package com.bralevex.whatswebscanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ARIBTEEES_viewer_pic_adpt extends BaseAdapter {

    Context context;
    LayoutInflater inflater=null;
    /**
     * Parallel lists: the name at an index belongs to the path at the same index. getCount uses
     * only filepath's size, so filename must be at least as long.
     */
    ArrayList<String> filepath,filename;

    ARIBTEEES_viewer_pic_adpt(Context context, ArrayList<String> filepath, ArrayList<String> filename) {
        this.context=context;
        this.filepath=filepath;
        this.filename=filename;
         // getView inflates from the parent's context, so it never uses this inflater.
         inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return filepath.size();
    }

    @Override
    public Object getItem(int position) {
        return filepath.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ARIBTEEES_viewer_pic_adpt.ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored in the tag; later binds of that row skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.aribteee_my_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ARIBTEEES_viewer_pic_adpt.ViewHolder) convertView.getTag();

        }
        // The video adapter uses the same row layout and shows this marker. Hiding it on every
        // bind keeps a recycled row from keeping it.
        holder.ply.setVisibility(View.GONE);

        // The whole file is decoded at full size on the UI thread. decodeFile returns null for an
        // unreadable file, which clears the image.
        Bitmap lastBitmap = BitmapFactory.decodeFile(filepath.get(position));
        holder.img.setImageBitmap(lastBitmap);

        String name="";
        // The three classes together remove every digit, dot and underscore;
        // "IMG_20200101_123.jpg" becomes "IMGjpg", and the next line turns that into "IMG".
        name=filename.get(position).replaceAll("[\\d.]|[\\_.]|[\\..]","");
        // This removes every "jpg", even one inside a name. Other extensions stay: "a.png" ends as
        // "apng".
        name=name.replace("jpg","");
        holder.txt_name.setText(name);


        // The listener captures this bind's final position and is replaced on each bind, so a
        // recycled row acts on its current item.
        holder.btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage(filepath.get(position));

            }
        });


        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File imagePath = new File(filepath.get(position));
                // Above Lollipop the file is exposed through the FileProvider with this authority.
                // getUriForFile throws if no provider with that authority covers the file's path.
                // Older releases get a plain file URI.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri uri = FileProvider.getUriForFile(context ,"com.bralevex.whatswebscanner.provider",imagePath);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    context. startActivity(Intent.createChooser(intent, "Share image using"));
                }
                else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(imagePath);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    context.startActivity(Intent.createChooser(intent, "Share image using"));
                }

            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views, found once per inflated row and reused on every later bind of
     * that row.
     */
    static class ViewHolder {
        ImageView img,btn_share,btn_save,ply;
        TextView txt_name;
        ViewHolder(View v) {
            img = v.findViewById(R.id.img_profile);
            btn_share = v.findViewById(R.id.btn_share);
            btn_save = v.findViewById(R.id.btn_save);
            txt_name = v.findViewById(R.id.txt_name);
            ply = v.findViewById(R.id.ply);
        }
    }

    /**
     * Copies the picture to <external storage>/<app_name>/pictures under its original file name,
     * overwriting any file already there, then registers it with the media scanner as image/jpeg.
     * If the copy fails, a failure toast is shown instead.
     */
    private void saveImage(String url)
    {

        String path = Environment.getExternalStorageDirectory().getPath()+"/"+context.getResources().getString(R.string.app_name)+"/pictures";
        File mainStorageDirectory = new File(path);

		/*If file is not Exist than make new Folder to save file*/
        if (!mainStorageDirectory.exists()){
            mainStorageDirectory.mkdirs();
        }
        // The saved name is the text after the last slash: "a/b/c.jpg" gives "c.jpg".
        String[] parts = url.split("/");
        String mediaName=parts[(parts.length - 1)];
        // Both streams are closed whether the copy succeeds or fails.
        try (InputStream inputStreams = new FileInputStream(url);
             OutputStream output = new FileOutputStream(path+"/"+mediaName)) {
            // Copies in 1 KB chunks until read returns -1 at end of stream. Only length bytes are
            // written each time, so a short last chunk is copied exactly.
            byte[] buffer = new byte[1024];
            int length = 0;
            while((length = inputStreams.read(buffer)) != -1)
            {
                output.write(buffer, 0, length);
            }
            output.flush();
        }
        catch (IOException e)
        {
            // A failed copy is reported, and nothing is handed to the media scanner.
            e.printStackTrace();
            Toast.makeText(context,"Image Download Failed",Toast.LENGTH_LONG).show();
            return;
        }
        File filefinal = new File(path+"/"+mediaName);
        // Every saved file is handed to the scanner as image/jpeg, whatever its extension, with no
        // completion callback.
        MediaScannerConnection.scanFile(context, new String[]{filefinal.getPath()},new String[]{"image/jpeg"}, null);

        Toast.makeText(context,"Image Downloaded Successfully",Toast.LENGTH_LONG).show();

    }

}
