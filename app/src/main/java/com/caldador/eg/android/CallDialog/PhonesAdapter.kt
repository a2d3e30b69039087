/*
 * Binds each phone string to a row of the call dialog's list. Each string is split on spaces, and
 * its first two parts are ordered by the stored language. A row tap reports the full, unchanged
 * string.
 */
package com.caldador.eg.android.CallDialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.R

class PhonesAdapter(private var phones: ArrayList<String>, private var onItemClick: CallDialogInterface) : RecyclerView.Adapter<PhonesAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.phone_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val phone = phones[position]
        // The listener captures the original string, so the callback gets "02 1234" even when the
        // row shows "1234 02".
        holder.itemView.setOnClickListener {
            onItemClick.phoneClicked(phone)
        }
        val x = holder.phoneTextView
        // The string is split on single spaces, so "+20 100 555" gives three parts and only the
        // first two are shown.
        val phoneParts = phone.split(" ")

        // Arabic layout shows the two parts in reverse order
        if (phoneParts.size > 1) {
            // A new LocalStorageManager is created to read the language on every bind.
            val lang = LocalStorageManager().language

            if (lang == "ar") {
                x.text = phoneParts[1] + " " + phoneParts[0]
            } else {
                x.text = phoneParts[0] + " " + phoneParts[1]
            }
        } else {
            x.text = phone
        }

    }

    override fun getItemCount(): Int {
        return phones.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var phoneTextView: TextView = view.findViewById(R.id.phone_text_view)
    }
}
