/*
 * Shows an image file whose path arrives in the intent and lets the user accept or discard it. The
 * image is shown only if the file exists, and it is decoded from the path that Utils.compressImage
 * returns. Use returns RESULT_OK to the caller, with the same path under the image_path_final
 * extra. Discard just finishes, leaving the default RESULT_CANCELED.
 */
package com.weldazo.fleet.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import java.io.File;

public class ShowPreview extends Activity {
	private ImageView imageView;
	private static String IMAGE_PATH_FINAL = "image_path_final";
	Handler handler = new Handler();
	private String imgPath = "";

	Runnable runCallbacks = new Runnable() {

		@Override
		public void run() {
			showIMage(imgPath, imageView);
		}
	};
	private String IMAGE_PATH="image_path";

	private void showIMage(String path, ImageView imageView) {
		File imgFile = new File(path);
		if (imgFile.exists()) {
			imageView.setImageBitmap(BitmapFactory.decodeFile(Utils.compressImage(imgFile.getAbsolutePath())));
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview);
		imageView = findViewById(R.id.img_preview);
		Intent intent = getIntent();
		if (intent != null) {
			// The path is kept in imgPath so the Use button can return it unchanged.
			imgPath = intent.getStringExtra(IMAGE_PATH);
			showIMage(imgPath, imageView);
		}

		Button btnUse = findViewById(R.id.btn_use);
		btnUse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra(IMAGE_PATH_FINAL, imgPath);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		
		Button btnDiscard = findViewById(R.id.btn_discard);
		btnDiscard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
