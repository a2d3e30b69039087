/*
 * Shows a swipeable series of tutorial pages with dot indicators and moves to the main screen once
 * the user finishes or skips. Views are looked up in onCreate, and onStart then builds the page
 * list, attaches a new TutorialPagerAdapter and wires both buttons, so it relies on onCreate
 * having run first. Either exit starts MainActivity, finishes this activity and records through
 * LocalStorageManager that the tutorial may be skipped.
 */
package com.caldador.eg.android.tutorial

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.R
import com.caldador.eg.android.main.MainActivity

class TutorialActivity : AppCompatActivity() {

    private lateinit var pagerAdapter: TutorialPagerAdapter
    lateinit var viewPager: ViewPager
    lateinit var tabDots: TabLayout
    lateinit var nextButton: Button
    lateinit var skipButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        viewPager = findViewById((R.id.view_pager))
        tabDots = findViewById(R.id.tab_dots)
        nextButton = findViewById(R.id.next_button)
        skipButton = findViewById(R.id.skip_button)
    }

    override fun onStart() {
        super.onStart()
        // Rebuilt on every onStart, so coming back to the activity replaces the adapter and its
        // pages.
        val tutorials = ArrayList<Tutorial>().apply {
            add(Tutorial(R.drawable.tutorial_1, R.string.tutorial_1_title, R.string.tutorial_1_sub_title))
            add(Tutorial(R.drawable.tutorial_2, R.string.tutorial_2_title, R.string.tutorial_2_sub_title))
            add(Tutorial(R.drawable.tutorial_3, R.string.tutorial_3_title, R.string.tutorial_3_sub_title))
        }
        pagerAdapter = TutorialPagerAdapter(supportFragmentManager, tutorials)
        viewPager.adapter = pagerAdapter
        tabDots.setupWithViewPager(viewPager, true)

        nextButton.setOnClickListener {
            // Advances until the last index: with a count of 3, presses on pages 0 and 1 move
            // forward and a press on page 2 leaves.
            if(viewPager.currentItem < pagerAdapter.count - 1){
                viewPager.currentItem += 1
            } else {
                goToNextScreen()
                LocalStorageManager().saveSkipTutorial(true)
            }
        }

        skipButton.setOnClickListener {
            goToNextScreen()
            LocalStorageManager().saveSkipTutorial(true)
        }
    }

    private fun goToNextScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
