package com.bralevex.whatswebscanner;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the video at url into <external storage>/<app_name>/videos off the UI thread, then fills
 * the dialog's progress and hands the written file's path to the listener. A failed copy closes
 * the dialog and shows a failure toast instead.
 */
public class ARIBTEEES_PregressV extends AsyncTask<Void, Void, String> {

    String url;
    ProgressDialog progressDialog;
    ARIBTEEES_ListnerVdo listner;

    ARIBTEEES_PregressV(String url, ProgressDialog progressDialog, ARIBTEEES_ListnerVdo listner) {
        this.url = url;
        this.progressDialog = progressDialog;
        this.listner = listner;
    }

    @Override
    protected String doInBackground(Void... params) {
        String dir = Environment.getExternalStorageDirectory().getPath() + "/"
                + progressDialog.getContext().getResources().getString(R.string.app_name) + "/videos";
        File file = new File(dir, new File(url).getName());
        try (InputStream in = new FileInputStream(url); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            progressDialog.cancel();
            Toast.makeText(progressDialog.getContext(), "Video Download Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setProgress(1);
        listner.callClick(path);
    }
}
