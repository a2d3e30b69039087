/*
 * Inflates one company_working_hours_item per WorkingDay and shows its day name and hours text,
 * with the hours coloured by isClosed. The closed colour is read through the context passed to the
 * constructor, while inflation uses the parent's context.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.WorkingDay
import com.caldador.eg.android.R

/**
 * One row per day of the week; a closed day shows its hours in the closed colour.
 */
class CompanyWorkingHoursAdapter(
    private var workingHours: ArrayList<WorkingDay>,
    private var context: Context
) : RecyclerView.Adapter<CompanyWorkingHoursAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.company_working_hours_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = with(holder) {
        val workingDay = workingHours[position]
        dayNameTextView.text = workingDay.dayName
        workingHoursTextView.text = workingDay.workingHours
        // Both branches set the colour because recycled holders keep the last one. An open day
        // copies the day name's color state list, so its hours match that label instead of staying
        // in the closed colour.
        if (workingDay.isClosed)
            workingHoursTextView.setTextColor(ContextCompat.getColor(context, R.color.closed))
        else
            workingHoursTextView.setTextColor(dayNameTextView.textColors)
    }

    override fun getItemCount() = workingHours.size

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dayNameTextView: TextView = view.findViewById(R.id.day_name_text_view)
        var workingHoursTextView: TextView = view.findViewById(R.id.working_hours_text_view)
    }
}
