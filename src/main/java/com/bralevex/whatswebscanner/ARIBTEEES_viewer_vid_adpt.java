/*
 * Fills a list view with one row per video, reading paths and display names by index from two
 * parallel lists. Each bind builds a thumbnail from the video, shows the play marker and builds
 * the label the same way as the picture adapter. The save button creates a folder on external
 * storage, shows a blocking progress dialog and starts an ARIBTEEES_PregressV with a listener.
 * When that listener receives a path, the work is posted to this adapter's handler, which closes
 * the dialog, passes the file to ARIBTEEES_MdiaScaner and shows a toast. The share button sends
 * the file through a chooser.
 */
package com.bralevex.whatswebscanner;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class ARIBTEEES_viewer_vid_adpt extends BaseAdapter {

    Context context;
    LayoutInflater inflater=null;
    /**
     * Parallel lists indexed together. The row count comes from filepath alone.
     */
    ArrayList<String> filepath,filename;
    /**
     * This Handler is bound to the looper of the thread that builds the adapter. Runnables posted
     * to it run there, whichever thread calls the listener.
     */
    private Handler handlerAdapter = new Handler();

    ARIBTEEES_viewer_vid_adpt(Context context, ArrayList<String> filepath, ArrayList<String>filename) {
        this.context=context;
        this.filepath=filepath;
        this.filename=filename;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.aribteee_my_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

       // The picture adapter hides this marker in the same layout, so it is shown again on every
       // bind.
       holder.ply.setVisibility(View.VISIBLE);
       // A frame is extracted on the UI thread on every bind, with no cache. createVideoThumbnail
       // returns null when no frame can be read, which clears the image.
       final Bitmap sourceBitmap = ThumbnailUtils.createVideoThumbnail(filepath.get(position), MediaStore.Video.Thumbnails.MINI_KIND);

        String name="";
        // Removes digits, dots and underscores, then any "jpg". "VID_20200101_7.mp4" becomes
        // "VIDmp", because the 4 and the dot are removed too.
        name=filename.get(position).replaceAll("[\\d.]|[\\_.]|[\\..]","");
        name=name.replace("jpg","");
        holder.txt_name.setText(name);

        holder.img.setImageBitmap(sourceBitmap);

        holder.btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is captured per bind, and the listener is replaced each time a row
                // is recycled.
                saveVideo(filepath.get(position));

            }
        });


        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File videoPath = new File(filepath.get(position));
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri uri = FileProvider.getUriForFile(context ,"com.bralevex.whatswebscanner.provider",videoPath);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    context. startActivity(Intent.createChooser(intent, "Share video using"));
                }
                else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(videoPath);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    context.startActivity(Intent.createChooser(intent, "Share video using"));
                }

            }
        });

        return convertView;
    }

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

    private void saveVideo(String url)
    {

        // This path is only used to create the folder. It is not passed on: the task below
        // receives just the source path and the dialog.
        final String mainStorageDirPath = Environment.getExternalStorageDirectory().getPath()+"/"+context.getResources().getString(R.string.app_name)+"/videos";

        final File mainStorageDirectories = new File(mainStorageDirPath);

        // If file is not Exist than make new Folder to save file
        if (!mainStorageDirectories.exists()){
            mainStorageDirectories.mkdirs();
        }

        // The dialog is shown before the task starts, so the list cannot be used while the video
        // is saved.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please Wait...");
        progressDialog.setMessage("Video is Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // With a max of 1 and a non-cancelable dialog, the user cannot dismiss it; only the cancel
        // in the callback, or ARIBTEEES_PregressV's on a failed copy, closes it.
        progressDialog.setMax(1);
        progressDialog.setCancelable(false);
        progressDialog.show();

        ARIBTEEES_PregressV writeVideo = new ARIBTEEES_PregressV(url, progressDialog, new ARIBTEEES_ListnerVdo() {
            @Override
            public void callClick(final String path) {
                // Posting moves the dialog cancel, the scan and the toast onto the handler's
                // thread, even if callClick runs on a worker thread.
                handlerAdapter.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                        new ARIBTEEES_MdiaScaner(context, new File(path));
                        Toast.makeText(context,"Video Downloaded Successfully",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // saveVideo does not close the dialog itself. On success it is closed in the runnable
        // posted from the listener.
        writeVideo.execute();
    }

}
