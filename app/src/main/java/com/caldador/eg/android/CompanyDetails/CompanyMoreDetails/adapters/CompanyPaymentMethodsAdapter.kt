/*
 * Shows payment-method rows, each with an icon and a localized name. Only two kinds are told
 * apart: an entry equal to "Visa" gets the Visa icon and label, and any other string gets the
 * Mastercard ones. The constructor's Context supplies the string resources.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.R

class CompanyPaymentMethodsAdapter(
    private var paymentMethods: List<String>,
    private var context: Context
) : RecyclerView.Adapter<CompanyPaymentMethodsAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.company_payment_method_item,
                parent,
                false
            )
        )


    /**
     * The check is case-sensitive and exact. For ["Visa", "visa"], row 0 shows Visa and row 1
     * falls into the else branch and shows Mastercard.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = with(holder) {

        if (paymentMethods[position] == "Visa"){
            photoImageView.setImageResource(R.drawable.ic_visa)
            nameTextView.text = context.resources.getString(R.string.visa)
        } else {
            photoImageView.setImageResource(R.drawable.ic_master_card)
            nameTextView.text = context.resources.getString(R.string.master_card)
        }

        // The last row hides its divider. Other rows set it visible again so that a recycled last
        // row does not keep it hidden.
        if (position == itemCount - 1) lineView.visibility = View.GONE else lineView.visibility = View.VISIBLE

    }


    override fun getItemCount() = paymentMethods.size


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var photoImageView: ImageView = view.findViewById(R.id.payment_method_photo_image_view)
        var nameTextView: TextView = view.findViewById(R.id.payment_method_name_text_view)
        var lineView: View = view.findViewById(R.id.payment_method_view)
    }

}
