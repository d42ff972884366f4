/*
 * Shows one local image file, scaled to fit and centre-cropped by Picasso, under a toolbar titled
 * with a document name. The file path and the name arrive as intent extras, or from saved state
 * after recreation, under the same two keys. onSaveInstanceState writes both keys back so the
 * screen can be rebuilt the same way.
 */
package com.weldazo.fleet.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weldazo.intouch.R;

import com.squareup.picasso.Picasso;

import java.io.File;

public class ActivityShowImage extends AppCompatActivity {

    ImageView imageView;

    /**
     * These keys are used both for the intent extras and for the saved-state bundle, so callers
     * must send extras under exactly these strings.
     */
    private String IMAGE_TAG = "image_tag";
    private String DOCUMENT_NAME_TAG = "document_name_tag";
    private String imageName = "";
    private String documentName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        imageView = ((ImageView) findViewById(R.id.imageView));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar appBar = getSupportActionBar();


        if (savedInstanceState != null) {
            imageName = savedInstanceState.getString(IMAGE_TAG);
            documentName = savedInstanceState.getString(DOCUMENT_NAME_TAG);
            // imageName is treated as a filesystem path and turned into a file Uri for Picasso.
            Uri uri = Uri.fromFile(new File(imageName));
            Picasso.with(this).load(uri)
                    .fit()
                    .centerCrop()
                    .into(imageView);

        } else {
            Intent intent = getIntent();
            if (intent != null) {

                imageName = intent.getStringExtra(IMAGE_TAG);

                documentName = intent.getStringExtra(DOCUMENT_NAME_TAG);
                Uri uri = Uri.fromFile(new File(imageName));
                Picasso.with(this).load(uri)
                        .fit()
                        .centerCrop()
                        .into(imageView);


            }

        }

        // The toolbar's navigation arrow behaves like the Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (appBar != null) {
            appBar.setDisplayHomeAsUpEnabled(true);
            // The action bar title is the document name read above.
            appBar.setTitle(documentName);
        }

    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(IMAGE_TAG, imageName);
        outState.putString(DOCUMENT_NAME_TAG,documentName);
    }
}
