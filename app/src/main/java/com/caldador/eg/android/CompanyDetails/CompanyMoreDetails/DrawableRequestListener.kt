/*
 * Listens to Glide drawable loads. It marks failures as handled, so Glide skips its own failure
 * handling on the target. Successful loads are left to Glide, which places them normally.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableRequestListener : RequestListener<Drawable> {
    /**
     * Returning true tells Glide the failure is handled, so the target's own failure callback is
     * not run.
     */
    override fun onLoadFailed(
        e: GlideException?, model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    )= true

    /**
     * Returning false lets Glide deliver the loaded drawable to the target as usual.
     */
    override fun onResourceReady(
        resource: Drawable?, model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ) = false
}
