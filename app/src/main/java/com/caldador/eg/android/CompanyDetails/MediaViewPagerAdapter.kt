/*
 * Pages through a company's cover photos. Each page inflates an image view and loads its photo by
 * prefixing the stored file name with the upload base path. Tapping a page opens a viewer fragment
 * that starts at that position. The page count and every page read the same coverPhotos list.
 */
package com.caldador.eg.android.CompanyDetails

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Menu.AllMenusFragment
import com.caldador.eg.android.R
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.models.CompanySearchResult

class MediaViewPagerAdapter(var context: Activity, var company: CompanySearchResult) : PagerAdapter() {

    var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        // If media or its coverPhotos list is null, the pager has zero pages.
        return company.media?.coverPhotos?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so a plain equality check
        // matches each page to its key.
        return view == obj
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = layoutInflater.inflate(R.layout.company_media_item, container, false)

        val imageView = view.findViewById<ImageView>(R.id.media_image_view)

        Glide.with(context).load("https://cdn.listings.example/uploads/" + (company.media?.coverPhotos?.get(position)
                ?: "")).into(imageView)

        view.setOnClickListener {
            val images = ArrayList<String>()

            // The full-path list is rebuilt on each tap from the current coverPhotos.
            val coverPhotos = company.media?.coverPhotos
            if (coverPhotos != null) {
                for (media in coverPhotos) {
                    images.add("https://cdn.listings.example/uploads/$media")
                }
            }

            // The tap casts context to MainActivity, so this adapter must be given that activity.
            var fragment = AllMenusFragment.newInstance(images, position)
            (context as MainActivity).openFragment(fragment)
        }

        // The view is added at index 0 and returned as the key that destroyItem later removes.
        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
