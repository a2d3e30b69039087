/*
 * Static helpers that pass a company's details to the system contacts app and dialer. The
 * addContact method treats its Entity as a Company and first asks contactExists about each phone
 * number. If none of them is in the device contacts, it builds one ContentValues row per data
 * kind: name, organization, phones, and, when present, photo, address, website and email. It then
 * starts the contacts insert screen with those rows; otherwise it shows a toast. The logger and
 * language services are fetched from YellowApplication.mServiceManager only when an address row is
 * built. The makeCall method opens the dialer with a tel: URI.
 */
package com.caldador.eg.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.Languages;
import com.caldador.eg.Domain.Entity.Abstracts.Entity;
import com.caldador.eg.Domain.Entity.Company;
import com.caldador.eg.Domain.Entity.Phone;
import com.caldador.eg.R;
import com.caldador.eg.YellowApplication;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contact contain all contacts functions
 */
public class Contact extends Entity implements Serializable
{

    /**
     * add contact to phone contact list with contact image,name,phone
     *
     * @param entity,contact data
     * @param logoPhoto,company photo
     * @param context,application context
     */
    public static void addContact(Entity entity, byte[] logoPhoto, Context context)
    {
        // The cast throws ClassCastException for any Entity that is not a Company, and getPhones()
        // must return a non-null list.
        Company company = (Company) entity;
        ArrayList<ContentValues> contactsData = new ArrayList<ContentValues>();
        // One saved number blocks the whole insert. With phones [A, B] where only B is saved,
        // contactExists(A) is false and contactExists(B) is true, so the loop breaks and the toast
        // is shown. An empty phone list leaves the flag false and the insert goes ahead.
        boolean isContactExist = false;
        for (int i = 0; i < company.getPhones().size(); i++)
        {
            if (contactExists(context, company.getPhones().get(i).getNumber()))
            {
                isContactExist = true;
                break;
            }
        }
        if (!isContactExist)
        {
            // Every row carries a MIMETYPE naming its data kind, which tells the insert screen
            // which contact field the other keys fill.
            ContentValues displayName = new ContentValues();
            displayName.put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            displayName.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, company.getName());
            contactsData.add(displayName);
            ContentValues organizationValue = new ContentValues();
            organizationValue.put(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
            // The company name fills both the display name row above and the organization's
            // company field.
            organizationValue.put(ContactsContract.CommonDataKinds.Organization.COMPANY, company.getName());
            contactsData.add(organizationValue);

            for (Phone phone : company.getPhones())
            {
                // TYPE_OTHER stays as the type for any PhoneType not matched below.
                int type = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
                ContentValues number = new ContentValues();
                number.put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                number.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.getNumber());
                // Short numbers get TYPE_CUSTOM, which relies on the LABEL column for its shown
                // text, so "HotLine" is put alongside it.
                if (phone.getPhoneType() == Phone.PhoneType.SHORT_NUMBER)
                {
                    number.put(ContactsContract.CommonDataKinds.Phone.LABEL, "HotLine");
                    type = ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM;
                } else if (phone.getPhoneType() == Phone.PhoneType.TEL)
                    type = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
                else if (phone.getPhoneType() == Phone.PhoneType.MOBILE)
                    type = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                number.put(ContactsContract.CommonDataKinds.Phone.TYPE, type);
                contactsData.add(number);
            }

            // The photo row is added only when image bytes were passed in.
            if (logoPhoto != null)
            {
                ContentValues photoValue = new ContentValues();
                photoValue.put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                photoValue.put(ContactsContract.CommonDataKinds.Photo.PHOTO, logoPhoto);
                contactsData.add(photoValue);
            }

            // The address row needs both street and city to be non-null and non-empty. The null
            // checks come first so equals never runs on null, and getAddress() itself must not
            // return null.
            if (company.getAddress().getStreet() != null && company.getAddress().getCity() != null &&
                    !company.getAddress().getStreet().equals("") &&
                    !company.getAddress().getCity().equals(""))
            {
                ContentValues addressValue = new ContentValues();
                addressValue.put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
                addressValue.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET, company.getAddress().getStreet());
                addressValue.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, company.getAddress().getCity());

                // If the logger lookup fails, the trace is only printed and loggerService stays
                // null, which is why the later use checks for null.
                LoggerService loggerService = null;
                try
                {
                    loggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
                } catch (ServiceNotFound exception)
                {
                    exception.printStackTrace();
                }
                // The catch assigns ENGLISH, so language is set on every path that reaches the
                // comparison below.
                Languages language;
                try
                {

                    final LanguageService languageService = (LanguageService) YellowApplication
                            .mServiceManager
                            .get(ServiceManager.LANGUAGE_SERVICE);
                    language = languageService.getApplicationLanguage();
                } catch (ServiceNotFound exception)
                {
                    language = Languages.ENGLISH;
                    exception.printStackTrace();
                    if (loggerService != null)
                        loggerService.logException(new ExceptionLog(exception));
                }
                // Formatted address example: street "S" and city "C" give "S, C, " followed by the
                // R.string.egypt text, which is also stored as COUNTRY.
                if (language.equals(Languages.ENGLISH))
                {
                    addressValue.put(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, context
                            .getResources()
                            .getString(R.string.egypt));

                    addressValue.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, company
                            .getAddress()
                            .getStreet() + ", " +
                            company.getAddress().getCity() + ", " +
                            context.getResources().getString(R.string.egypt));
                } else
                {
                    addressValue.put(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, context
                            .getResources()
                            .getString(R.string.egypt));

                    addressValue.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, company
                            .getAddress()
                            .getStreet() + ", " +
                            company.getAddress().getCity() + ", " + context.getResources().getString(R.string.egypt));
                }
                // The postal row is marked as a work address, matching the work type used for
                // website and email.
                addressValue.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
                contactsData.add(addressValue);
            }

            if (company.getSocialLinks().getWebSiteLink() != null && company.getSocialLinks().getWebSiteLink().matches
                    ("(http)(.*)"))
            {
                ContentValues webSiteValue = new ContentValues();
                webSiteValue.put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                webSiteValue.put(ContactsContract.CommonDataKinds.Website.URL, company.getSocialLinks().getWebSiteLink());
                webSiteValue.put(ContactsContract.CommonDataKinds.Website.TYPE,
                        ContactsContract.CommonDataKinds.Website.TYPE_WORK);
                contactsData.add(webSiteValue);

            }

            // Any text containing an "@" passes. "a@b" is added and "ab" is skipped.
            if (company.getEmail() != null && company.getEmail().matches("(.*)(@)(.*)"))
            {
                ContentValues emailValue = new ContentValues();
                emailValue.put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                emailValue.put(ContactsContract.CommonDataKinds.Email.ADDRESS, company.getEmail());
                emailValue.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                contactsData.add(emailValue);
            }


            // Insert.ACTION opens the contacts editor prefilled with the rows; the contacts app
            // does the saving, not this method.
            Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION,
                    ContactsContract.Contacts.CONTENT_URI);
            // The rows go in the order they were built: name, organization, phones, then the
            // optional ones.
            contactIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactsData);
            context.startActivity(contactIntent);

        } else
            Toast.makeText(context, "Contact is already added!", Toast.LENGTH_LONG).show();


    }

    /**
     * check if contact exist in phone contact list or not
     *
     * @param context,application context
     * @param number,contact number
     * @return true if exist else false
     */
    public static boolean contactExists(Context context, String number)
    {
        // A null number counts as not existing, so addContact treats it as no match.
        if (number != null)
        {
            // Uri.encode turns characters such as spaces or "+" into escapes, so the number
            // becomes a single path segment of the lookup URI.
            Uri lookupUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number));
            // Only whether any row comes back matters; these columns are never read.
            String[] mPhoneNumberProjection = {
                    android.provider.ContactsContract.Contacts._ID,
                    android.provider.ContactsContract.PhoneLookup.NUMBER,
                    ContactsContract.Contacts.DISPLAY_NAME};
            Cursor cur = context.getContentResolver().query(
                    lookupUri, mPhoneNumberProjection, null, null, null);
            try
            {
                // Any matching row means the number is already stored.
                if (cur.moveToFirst())
                {
                    return true;
                }
            } finally
            {
                // The finally block closes the cursor on both the true and the false return paths.
                if (cur != null)
                    cur.close();
            }
            return false;
        } else
        {
            return false;
        }

    }

    /**
     * make call to number
     *
     * @param context,application context
     * @param phoneNumber,phone number
     */
    public static void makeCall(Context context, String phoneNumber)
    {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
        // example, "0123" becomes "tel:0123".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);

    }
}
