/*
 * Supplies one TutorialFragment per page, building each from the tutorial at that position.
 */
package com.caldador.eg.android.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TutorialPagerAdapter(fragmentManager: FragmentManager, private val tutorials: ArrayList<Tutorial>) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = TutorialFragment.newInstance(tutorials[position])

    /**
     * Fixed at three, so getItem is asked for positions 0 to 2.
     */
    override fun getCount(): Int = 3
}
