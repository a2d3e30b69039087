package com.caldador.eg.android.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.tutorial.TutorialActivity

/**
 * The launcher: the tutorial until it was skipped or finished once, then the main screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val next = if (LocalStorageManager().getSkipTutorial()) MainActivity::class.java else TutorialActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
