/*
 * Backs a list of saved image files with one row for each entry in two parallel lists of paths and
 * display names. The caller owns these lists, and this adapter changes them. getView recycles rows
 * through a ViewHolder kept in the view tag, decodes each image from its path, strips the name for
 * display, and wires per-row delete and share buttons to the row's position. Deleting removes the
 * file and the entries at that index from both lists, then notifies the list so every row is bound
 * again.
 */
package com.bralevex.whatswebscanner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ARIBTEEES_saved_viewer_pic_adpt extends BaseAdapter {
    Context context;
    /**
     * Static, so the folder last chosen by saveImage is shared by every instance of this class.
     */
    public static File myDir;
    LayoutInflater inflater = null;
    ArrayList<String> filename;
    ArrayList<String> filepath;

    /**
     * filepath and filename must be the same length and in matching order. getCount sizes the list
     * by filepath alone, while getView also reads filename at the same index, so a shorter
     * filename list throws IndexOutOfBoundsException.
     */
    ARIBTEEES_saved_viewer_pic_adpt(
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
        // The id is just the index, so after a deletion every row below it takes a new id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has no recycled view to offer; the holder stored in
        // its tag lets later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.aribteee_saved_my_view_text, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // The shared row layout carries a play marker; it is reset on every bind because a
        // recycled row keeps whatever visibility it had.
        holder.ply.setVisibility(View.GONE);
        // decodeFile returns null when the path cannot be decoded, which leaves the row with no
        // image.
        Bitmap bitmap = BitmapFactory.decodeFile(filepath.get(position));
        holder.img.setImageBitmap(bitmap);
        String vnaameFull = filename.get(position);
        // Each character class matches digits, dots or underscores, so all of them are stripped:
        // "status_12.jpg" becomes "statusjpg", and the next line drops "jpg" to show "status".
        String out1 = vnaameFull.replaceAll("[\\d.]|[\\_.]|[\\..]", "");

        holder.txt_name.setText(out1.replace("jpg", ""));

        // Opens the delete confirmation.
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

                // position is the one captured at bind time. The list entries are removed when the
                // file is deleted or already missing; if delete() fails they stay. notifyDataSetChanged
                // then rebinds the rows so their listeners pick up the shifted indices.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When exists() is false no delete is attempted, so a file removed
                        // elsewhere still drops out of the list.
                        File fdelete = new File(filepath.get(position));
                        if (fdelete.exists() && !fdelete.delete()) {
                            Toast.makeText(context, "Image Could Not Be Deleted", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            return;
                        }
                        // Both lists lose the same index so they stay aligned for getView.
                        filepath.remove(position);
                        filename.remove(position);
                        notifyDataSetChanged();
                        Toast.makeText(context, "Image Deleted Successfully", Toast.LENGTH_LONG).show();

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
                // Above API 21 the file is shared as a content URI; the authority must match a
                // FileProvider declared by the app, and getUriForFile throws
                // IllegalArgumentException when the file lies outside that provider's configured
                // paths.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    Uri photoURI = FileProvider.getUriForFile(context, "com.bralevex.whatswebscanner.provider", file);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    context.startActivity(Intent.createChooser(intent, "Share image using"));


                } else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(file);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    context.startActivity(Intent.createChooser(share,
                            "Share image using"));


                }


            }
        });





        return convertView;
    }



    /**
     * Writes the bitmap as a JPEG at quality 100, replacing any existing file at the target path;
     * a FileNotFoundException or IOException is printed and the method returns.
     */
    private void saveImage(Bitmap bitmap) {
        String root = Environment.getExternalStorageDirectory().getPath() + "/";
        myDir = new File(root + R.string.app_name + "/pictures");
        // mkdirs creates any missing parent folders; if the folder still cannot be made, opening
        // the stream below throws FileNotFoundException.
        myDir.mkdirs();
        String filepath = myDir.getAbsolutePath() + File.separator + filename;
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }

        OutputStream fout = null;


        try {
            fout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Caches the five child views of one row, looked up once when the row is inflated.
     */
    static class ViewHolder {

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
