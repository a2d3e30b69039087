/*
 * Groups app helpers in a companion object. They cover distance text between the stored user
 * location and a company, and reverse geocoding into local storage. There are intents for sharing,
 * dialing, maps, links, the gallery and contacts, plus a yes/no dialog, input checks and AES text
 * encryption. getDistance reads, and saveAddressAt writes, the LocalStorageManager state that
 * AutoUpdateLocationService fills, creating a new manager on each access. The nested interfaces
 * are callback contracts for taps on company and video items.
 */
package com.caldador.eg.android.Utils

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.text.TextUtils
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.R
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.models.CompanySearchResult
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Security
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.ShortBufferException
import javax.crypto.spec.SecretKeySpec
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.encoders.Base64

class Utils {

    interface OnCompanyClick {
        fun companyClicked(companyId: String?)
    }

    /**
     * Favourites need two hooks keyed by company id, one for opening an item and one for removing
     * it.
     */
    interface OnFavouriteClick {
        fun companyClicked(companyId: String?)
        fun companyDeleted(companyId: String?)
    }

    interface OnVideoClick {
        fun videoClicked(videoUrl: String?)
    }

    companion object {
        /**
         * Spherical law of cosines: the central angle in degrees, times 60 nautical miles per
         * degree, times 1.1515 statute miles per nautical mile. Points one degree apart give 60 ×
         * 1.1515 = 69.09 miles.
         */
        private fun distance(fLatitude: Double, fLongitude: Double, tLatitude: Double, tLongitude: Double): Double {
            val theta = fLongitude - tLongitude
            var dist = sin(deg2rad(fLatitude)) * sin(deg2rad(tLatitude)) + cos(deg2rad(fLatitude)) * cos(
                deg2rad(tLatitude)
            ) * cos(deg2rad(theta))
            // Rounding can push dist just past 1 for nearly equal points, and acos then returns
            // NaN.
            dist = acos(dist)
            dist = rad2deg(dist)
            dist *= 60 * 1.1515
            return dist
        }

        /**
         * Returns a whole number plus a unit string. It returns "N/A" when either half of the
         * stored user location or either company coordinate is missing.
         */
        fun getDistance(company: CompanySearchResult, context: Context): String {
            var newDistance: Double
            var uPt = "N/A"
            if (LocalStorageManager().userLocation.first == null || LocalStorageManager().userLocation.second == null) {
                return uPt
            }
            if (company.latLng?.latitude == null || company.latLng?.longitude == null) {
                return uPt

            }
            // The first stored value and the company latitude fill distance's first and third
            // parameters. The second stored value and the company longitude fill the second and
            // fourth.
            val fLong = (LocalStorageManager().userLocation
                .first ?: 0.0).toDouble()
            val fLat = (LocalStorageManager().userLocation
                .second ?: 0.0).toDouble()
            val tLong = company.latLng?.latitude?.toDouble() ?: 0.0
            val tLat = company.latLng?.longitude?.toDouble() ?: 0.0


            // Example: points one degree apart give 69.09 miles × 1609.344 ≈ 111,190 metres.
            newDistance = distance(
                fLong,
                fLat,
                tLong,
                tLat
            ) * 1609.344 // transfer miles to metres
            uPt = context.resources.getString(R.string.meter)
            // Above 1000 metres the value switches to kilometres, so 111,190 m becomes 111.19 km;
            // exactly 1000 stays in metres.
            if (newDistance > 1000) {
                newDistance /= 1000 //transfer to kmz
                uPt = context.resources.getString(R.string.km)
            }
            // toInt truncates rather than rounds: 111.19 shows as 111 and 999.9 metres as 999. A
            // NaN distance becomes 0 with the metre unit.
            val value = newDistance.toInt()
            return "$value $uPt"
        }

        /**
         * Saves the country and the first address line of the geocoder's first match at the place.
         * Without a match, or without a network, neither is saved.
         */
        fun saveAddressAt(latitude: Double, longitude: Double, context: Context) {
            // Only one match is requested. A null result, an empty list or an IOException from the
            // geocoder all end the method before anything is saved.
            val address = try {
                Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()
            } catch (e: IOException) {
                null
            } ?: return
            // Both the country name and the first address line may be null on a match; they are
            // passed on unchanged.
            LocalStorageManager().saveUserCountry(address.countryName)
            LocalStorageManager().saveUserAddress(address.getAddressLine(0))
        }

        /**This method is used to share*/
        fun share(url: String, context: Context, companyName: String) {
            // The company name serves as both the subject extra and the chooser title.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain" //To set type of data
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, companyName) //To set subject of data
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)
            context.startActivity(Intent.createChooser(shareIntent, companyName))
        }

        /**This method is used to check is a valid email*/
        fun isValidEmail(target: CharSequence?): Boolean {
            // Null and empty input are rejected before the platform pattern is applied, and that
            // pattern must match the whole text.
            return if (TextUtils.isEmpty(target)) {
                false
            } else {
                android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
            }
        }

        /**This method is used to check is a valid phone number*/
        fun isValidPhoneNumber(target: CharSequence?): Boolean {

            return if (TextUtils.isEmpty(target)) {
                false
            } else {
                // Patterns.PHONE checks shape only: digits with spaces, dashes, dots, brackets and
                // an optional leading plus.
                android.util.Patterns.PHONE.matcher(target).matches()
            }
        }

        /**This method is used to add company phone number to your default contacts*/
        fun addToContacts(company: CompanySearchResult, fragment: BaseFragment) {
            // Opens the system insert-contact screen prefilled with the company name and one
            // work-phone row per phone. A null phone list yields a contact with no numbers.
            val name = company.companyName
            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE
            val data: ArrayList<ContentValues?> = ArrayList()
            for (phone in company.phones ?: listOf()){
                val row: ContentValues? = ContentValues()
                row?.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
               row?.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                row?.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.displayPhone)
                data.add(row)
            }


            intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data)

            // Request code 100 comes back to the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 100)

        }

        /**This method is used to make in app call action*/
        fun makeCall(phoneNumber: String, context: Context) {
            // ACTION_DIAL only fills in the dialler; the user still places the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            context.startActivity(intent)
        }

        /**This method is used to show user path from his current location to destination given parameters*/
        fun openMapDirections(
            srcLati: Double,
            srcLongi: Double,
            desLati: Double,
            desLongi: Double,
            context: Context
        ) {
            // saddr is the start and daddr the destination, each written as latitude,longitude in
            // Double's default text form.
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "http://maps.google.com/maps?" + "saddr=" + srcLati + "," +
                            srcLongi + "&daddr=" + desLati + "," + desLongi
                )
            )
            context.startActivity(intent)
        }

        /**This method is used to open a url*/
        fun openURL(url: String, context: Context) {
            // The URL is percent-decoded before parsing, so %2F sequences become slashes.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(url)))
            context.startActivity(intent)
        }

        /**This method is used to open images galary*/
        fun openGallery(fragment: BaseFragment, requestCode: Int) {
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            // The picked image's content URI returns to the fragment's onActivityResult under
            // requestCode.
            fragment.startActivityForResult(intent, requestCode)
        }

        /**This method is used to show dialog with yes , no options*/
        fun showYesNoDialog(
            title: String,
            message: String,
            context: Context,
            yesClickListener: DialogInterface.OnClickListener
        ) {
            val builder1 = AlertDialog.Builder(context)
            builder1.setTitle(title)
            builder1.setMessage(message)
            // The yes button runs the caller's listener, while no only dismisses the dialog.
            builder1.setPositiveButton(R.string.yes, yesClickListener)
            builder1.setNegativeButton(
                R.string.no
            ) { dialog, id -> dialog.dismiss() }
            builder1.show()
        }

        /**Encrypts the text with AES and returns it Base64-encoded, or null on failure*/
        fun encrypt(clearText: String?): String? {
            // Null input returns null without touching the cipher.
            if (clearText != null) {
                // Security.addProvider ignores a provider that is already installed, so repeated
                // calls do not stack copies.
                Security.addProvider(BouncyCastleProvider())
                try {
                    val key = SecretKeySpec(
                        "AES_KEY_16_BYTES".toByteArray(Charset.forName("UTF8")),
                        "AES"
                    )
                    val clearTextBytes =
                        clearText.toByteArray(Charset.forName("UTF8"))
                    // Cipher creation and use are serialized on the Cipher class, so concurrent
                    // callers run one at a time.
                    return synchronized(Cipher::class.java) {
                        val c = Cipher.getInstance("AES/ECB/PKCS7Padding")
                        c.init(Cipher.ENCRYPT_MODE, key)
                        // getOutputSize gives the padded length. For example, 5 bytes of text
                        // become one 16-byte block, and 16 bytes become 32 because a full padding
                        // block is added.
                        val buf = ByteArray(c.getOutputSize(clearTextBytes.size))
                        val len =
                            c.update(clearTextBytes, 0, clearTextBytes.size, buf, 0)
                        // doFinal writes the remaining bytes and the padding after the len bytes
                        // from update, filling buf so that all of it is Base64-encoded.
                        c.doFinal(buf, len)
                        val data = Base64.encode(buf)
                        String(data)
                    }
                } catch (exception: UnsupportedEncodingException) {
                    // Only the listed crypto exceptions are caught and logged, and each falls
                    // through to the null return; any other exception reaches the caller.
                    exception.printStackTrace()
                } catch (exception: IllegalBlockSizeException) {
                    exception.printStackTrace()
                } catch (exception: BadPaddingException) {
                    exception.printStackTrace()
                } catch (exception: InvalidKeyException) {
                    exception.printStackTrace()
                } catch (exception: NoSuchPaddingException) {
                    exception.printStackTrace()
                } catch (exception: NoSuchAlgorithmException) {
                    exception.printStackTrace()
                } catch (exception: ShortBufferException) {
                    exception.printStackTrace()
                }
            }
            return null
        }

        private fun deg2rad(deg: Double): Double {
            return deg * Math.PI / 180.0
        }

        private fun rad2deg(rad: Double): Double {
            return rad * 180.0 / Math.PI
        }

    }
}
