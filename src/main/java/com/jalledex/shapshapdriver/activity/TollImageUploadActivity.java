package com.jalledex.shapshapdriver.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.requestTollImageUpload.TollboothImage;
import com.jalledex.shapshapdriver.model.responseJourneyComplete.JourneyTollPaymentDetail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Lets the driver attach one image per toll paid on the journey. MapActivity starts it for result
 * 33 with the tolls under "tollIdList"; each toll gets a row whose button opens the system image
 * picker. Submit and Back both finish with the extra "uploadImage", an ArrayList of TollboothImage
 * holding each toll that has an image, with the image, scaled down, as Base64 JPEG text, so that
 * all of them fit in the result intent; MapActivity reads that extra whatever the result code, so it
 * is always set.
 */
public class TollImageUploadActivity extends AppCompatActivity {

    /**
     * The picker for toll i is started with this code plus i, so the reply names its toll.
     */
    private static final int REQUEST_PICK_IMAGE = 100;
    /**
     * A picked image is decoded at a power-of-two fraction whose sides are at most this many pixels.
     */
    private static final int MAX_IMAGE_SIDE = 1024;

    private ArrayList<JourneyTollPaymentDetail> tollIdList;
    /**
     * Base64 image per toll, by list index; null until an image is picked.
     */
    private String[] tollImages;
    private ImageView[] thumbnails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toll_image_upload);

        tollIdList = (ArrayList<JourneyTollPaymentDetail>) getIntent().getSerializableExtra("tollIdList");
        if (tollIdList == null) {
            tollIdList = new ArrayList<>();
        }
        tollImages = new String[tollIdList.size()];
        thumbnails = new ImageView[tollIdList.size()];

        LinearLayout llTollList = findViewById(R.id.ll_toll_list);
        for (int i = 0; i < tollIdList.size(); i++) {
            llTollList.addView(createTollRow(i));
        }

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnImages();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnImages();
            }
        });
    }

    /**
     * One row: the toll booth id, a thumbnail of the picked image and the attach button.
     */
    private View createTollRow(final int index) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, 8, 0, 8);

        TextView tvToll = new TextView(this);
        tvToll.setText("Toll booth " + tollIdList.get(index).getTollboothId());
        tvToll.setTextColor(getResources().getColor(R.color.black));
        row.addView(tvToll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        int size = (int) (64 * getResources().getDisplayMetrics().density);
        ImageView ivThumbnail = new ImageView(this);
        ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnails[index] = ivThumbnail;
        row.addView(ivThumbnail, new LinearLayout.LayoutParams(size, size));

        Button btnAttach = new Button(this);
        btnAttach.setText(R.string.toll_upload_attach);
        btnAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE + index);
            }
        });
        row.addView(btnAttach);
        return row;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = requestCode - REQUEST_PICK_IMAGE;
        if (index >= 0 && index < tollImages.length && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            Bitmap bitmap = readBitmap(data.getData());
            if (bitmap != null) {
                thumbnails[index].setImageBitmap(bitmap);
                tollImages[index] = bitMapToString(bitmap);
            }
        }
    }

    private Bitmap readBitmap(Uri uri) {
        // The first stream gives only the size, the second the image at the chosen fraction.
        try (InputStream bounds = getContentResolver().openInputStream(uri);
             InputStream inputStream = getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bounds, null, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception e) {
            Log.e("toll image", "" + e.getMessage());
            return null;
        }
    }

    /**
     * JPEG then Base64 with line breaks (DEFAULT), the Base64 form of the other image uploads in the app.
     */
    private String bitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public void onBackPressed() {
        returnImages();
    }

    /**
     * Copies each toll that has an image into a TollboothImage and returns them under
     * "uploadImage"; the list is empty when no image was attached.
     */
    private void returnImages() {
        ArrayList<TollboothImage> uploadImage = new ArrayList<>();
        for (int i = 0; i < tollIdList.size(); i++) {
            if (tollImages[i] != null) {
                JourneyTollPaymentDetail detail = tollIdList.get(i);
                TollboothImage tollboothImage = new TollboothImage();
                tollboothImage.setTollPaymentId(detail.getTollPaymentId());
                tollboothImage.setJourneyId(detail.getJourneyId());
                tollboothImage.setTollboothId(detail.getTollboothId());
                tollboothImage.setTollboothImage(tollImages[i]);
                uploadImage.add(tollboothImage);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("uploadImage", uploadImage);
        setResult(RESULT_OK, intent);
        finish();
    }
}
