package com.caldador.eg.Views.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.caldador.eg.R;

/**
 * Stands in for the push provider's notification inbox, whose SDK is not part of the app: an
 * empty inbox.
 */
public class FakeNetmeraPushInboxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
    }
}
