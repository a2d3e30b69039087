/*
 * Displays one tutorial page, made of an image, a title and a subtitle, all taken from the
 * Tutorial passed to newInstance. The views are bound in onCreateView and filled in onStart, which
 * runs after them. The resource ids are applied again each time the fragment starts.
 */
package com.caldador.eg.android.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.caldador.eg.android.R
import com.caldador.eg.android.base.BaseFragment

import kotlin.jvm.JvmStatic

private const val ARG_TUTORIAL = "tutorial"

class TutorialFragment : BaseFragment() {

    /**
     * Set only as a plain field through newInstance, not read from arguments, so it stays null
     * otherwise.
     */
    private var tutorial: Tutorial? = null
    lateinit var photoImageView: ImageView
    lateinit var titleTextView: TextView
    lateinit var subTitleTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)

        photoImageView = view.findViewById(R.id.photo_image_view)
        titleTextView = view.findViewById(R.id.title_text_view)
        subTitleTextView = view.findViewById(R.id.sub_title_text_view)

        return view
    }

    override fun onStart() {
        super.onStart()
        // Without a tutorial, the layout keeps what its own XML shows.
        if (tutorial == null) return
        photoImageView.setImageResource(tutorial?.resId ?: 0)
        titleTextView.setText(tutorial?.titleResId ?: 0)
        subTitleTextView.setText(tutorial?.subTitleResId ?: 0)
    }

    companion object {
        @JvmStatic
        fun newInstance(tutorial: Tutorial) =
            TutorialFragment().apply {
                this.tutorial = tutorial
            }
    }
}
