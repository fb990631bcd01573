/*
 * Backs a list of saved video files from two parallel lists of paths and display names that the
 * caller owns. Rows use the same layout as the image list. getView recycles them through the
 * ViewHolder in the view tag, shows the play marker, builds a thumbnail from each video, and binds
 * per-row delete and share actions to the row's position. Deletion removes the file and the entry
 * at that index in both lists, then notifies the list so all rows are bound again with shifted
 * positions. copyFile streams a file into a videos folder under external storage.
 */
package com.bralevex.whatswebscanner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ARIBTEEES_saved_viewer_vid_adpt extends BaseAdapter {

    Context context;
    /**
     * Static, so the target folder last set by copyFile is shared across all instances.
     */
    public static File myDir;
    LayoutInflater inflater = null;
    ArrayList<String> filename;
    ArrayList<String> filepath;

    /**
     * The two lists must be the same length and in matching order, because getCount sizes the list
     * by filepath while getView also indexes filename.
     */
    ARIBTEEES_saved_viewer_vid_adpt(
            Context context,
            ArrayList<String> filepath,
            ArrayList<String> filename) {
        this.context = context;
        this.filepath = filepath;
        this.filename = filename;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.filepath.size();
    }

    @Override
    public Object getItem(int position) {
        return this.filepath.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after a deletion.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.aribteee_saved_my_view_text, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Set on each bind so a recycled row always shows the play marker.
        holder.ply.setVisibility(View.VISIBLE);

        // createVideoThumbnail reads a frame from the file on every bind at MINI_KIND size and
        // returns null if the video cannot be read, which leaves the image empty.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filepath.get(position),
                MediaStore.Video.Thumbnails.MINI_KIND);

        holder.img.setImageBitmap(bitmap);
        String vnaameFull = filename.get(position);
        // Digits, dots and underscores are all stripped, including digits in the extension:
        // "clip_3.mp4" becomes "clipmp", and the following "jpg" replacement finds nothing to
        // remove.
        String out1 = vnaameFull.replaceAll("[\\d.]|[\\_.]|[\\..]", "");

        holder.txt_name.setText(out1.replace("jpg", ""));


        holder.btn_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(R.layout.aribteee_deletedialog);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));

                ImageView no = dialog
                        .findViewById(R.id.btnno);

                ImageView yes = dialog
                        .findViewById(R.id.btnyes);

                // The dialog layout is the same one the image list uses; only its message text is
                // replaced here with the video wording from resources.
                TextView title = dialog.findViewById(R.id.text1);
                title.setText(context.getString(R.string.delete_msg1));

                // The index captured at bind time is removed from both lists unless the file exists
                // and could not be deleted. notifyDataSetChanged then rebinds the rows with the
                // shifted positions.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing file counts as already deleted, so only the list entries are
                        // removed.
                        File fdelete = new File(filepath.get(position));
                        if (fdelete.exists() && !fdelete.delete()) {
                            Toast.makeText(context, "Video Could Not Be Deleted", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            return;
                        }
                        // Both lists drop the same index so they stay aligned for getView.
                        filepath.remove(position);
                        filename.remove(position);
                        notifyDataSetChanged();
                        Toast.makeText(context, "Video Deleted Successfully", Toast.LENGTH_LONG).show();

                        dialog.dismiss();
                    }
                });

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        holder.btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                File file = new File(filepath.get(position));
                // Above API 21 the file is wrapped in a content URI through the FileProvider with
                // this authority; getUriForFile throws IllegalArgumentException if the file lies
                // outside that provider's configured paths.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    Uri photoURI = FileProvider.getUriForFile(context, "com.bralevex.whatswebscanner.provider", file);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    context.startActivity(Intent.createChooser(intent, "Share video using"));


                } else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(file);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    context.startActivity(Intent.createChooser(share,
                            "Share video using"));


                }

            }
        });



        return convertView;
    }



    /**
     * Copies the file at inputPath into the videos folder 1 KB at a time, creating the folder
     * first.
     */
    private void copyFile(String inputPath) {
        String root = Environment.getExternalStorageDirectory().getPath() + "/";
        myDir = new File(root + R.string.app_name + "/videos");
        myDir.mkdirs();
        String outputPath = myDir.getAbsolutePath() + File.separator + filename;
        File file = new File(outputPath);
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(inputPath);
            out = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, and only the bytes actually read are written, so a
            // short last chunk is written at its real length.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            out.flush();
            out.close();

        } catch (FileNotFoundException fnfe1) {
            // Only a FileNotFoundException is logged; any other exception is caught and dropped by
            // the empty handler below.
            Log.e("tag", fnfe1.getMessage());

        } catch (Exception e) {

        }

    }



    /**
     * Holds the row's child views so lookups happen once per inflated row.
     */
    static class ViewHolder {

        /**
         * Child views of one row, looked up once when the row is inflated.
         */
        ImageView btn_share,btn_delete,img,ply;
        TextView txt_name;

        ViewHolder(View v) {
            img = v.findViewById(R.id.img_profile1);
            btn_share = v.findViewById(R.id.btn_share1);
            btn_delete = v.findViewById(R.id.btn_delete1);
            ply = v.findViewById(R.id.ply1);
            txt_name = v.findViewById(R.id.txt_name1);
        }
    }

}
