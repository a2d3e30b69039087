/*
 * Callback that the phone list uses to report which number string the user tapped.
 */
package com.caldador.eg.android.CallDialog

interface CallDialogInterface {

    fun phoneClicked(phone: String)

}
