/*
 * Persists session, preferences, location, recent searches and favourites in one key-value
 * Settings store held by the companion, so every instance, however created, reads and writes the
 * same entries. Keys come from Constants.LocalStorageKeys. Booleans, doubles and strings are
 * stored directly, the user round-trips through User.convertToString and
 * User.getInstanceFromString, and the two lists are kept as comma-joined strings, so an entry that
 * itself contains a comma would split into several entries when read back.
 */
package com.caldador.eg

import com.russhwolf.settings.Settings
import com.caldador.eg.models.User

class LocalStorageManager {
    companion object {
        val settings: Settings = Settings()
    }

    fun removeAllData() {
        settings.clear()
    }

    /**
     * Reads the user before clearing, since clear erases it; everything else, including the auth
     * token and login type, is lost, and with no saved user nothing is restored.
     */
    fun clearAppDataExceptLoggedInUser() {
        val user = this.user
        removeAllData()
        user?.let {
            saveUser(it)
        }
    }

    /**
     * Removes only the user entry; auth token, login type, favourites and preferences stay stored.
     */
    fun logout(){
        settings.remove(Constants.LocalStorageKeys.USER)
    }

    fun saveLocationPermission(isEnabled: Boolean){
        settings.putBoolean(Constants.LocalStorageKeys.LOCATION_PERMISSION, isEnabled)
    }

    /**
     * Yields false when the key was never written and the stored value otherwise; getSkipTutorial
     * follows the same rule.
     */
    val locationPermission: Boolean get(){
        return if (settings.getBooleanOrNull(Constants.LocalStorageKeys.LOCATION_PERMISSION) != null) settings.getBoolean(
            Constants.LocalStorageKeys.LOCATION_PERMISSION,
            false
        ) else false
    }

    fun saveSkipTutorial(skip: Boolean){
        settings.putBoolean(Constants.LocalStorageKeys.SKIP_TUTORIAL, skip)
    }

    fun getSkipTutorial(): Boolean{
        return if (settings.getBooleanOrNull(Constants.LocalStorageKeys.SKIP_TUTORIAL) != null) settings.getBoolean(
            Constants.LocalStorageKeys.SKIP_TUTORIAL,
            false
        ) else false
    }

    fun saveUser(user: User){
        settings.putString(Constants.LocalStorageKeys.USER, user.convertToString())
    }

    /**
     * Null when no user string is stored; otherwise the stored string is parsed back into a User.
     */
    val user: User? get() {
        return if (settings.getStringOrNull(Constants.LocalStorageKeys.USER) == null) null else User.getInstanceFromString(
            settings.getString(Constants.LocalStorageKeys.USER, "")
        )
    }

    fun saveLanguage(language: String){
        settings.putString(Constants.LocalStorageKeys.LANG, language)
    }

    /**
     * Null until saveLanguage is called; Singleton.localize treats that null as Arabic.
     */
    val language: String? get(){
        return settings.getStringOrNull(Constants.LocalStorageKeys.LANG)
    }

    fun saveUserLocation(latitude: Double, longitude: Double){
        settings.putDouble(Constants.LocalStorageKeys.LATITUDE, latitude)
        settings.putDouble(Constants.LocalStorageKeys.LONGITUDE, longitude)
    }

    /**
     * Each coordinate is read separately, so either half of the pair may be null.
     */
    val userLocation: Pair<Double?, Double?> get(){
        return Pair(
            settings.getDoubleOrNull(Constants.LocalStorageKeys.LATITUDE),
            settings.getDoubleOrNull(Constants.LocalStorageKeys.LONGITUDE)
        )
    }

    fun removeUserLocation(){
        settings.remove(Constants.LocalStorageKeys.LATITUDE)
        settings.remove(Constants.LocalStorageKeys.LONGITUDE)
    }

    fun saveUserAddress(address: String){
        settings.putString(Constants.LocalStorageKeys.ADDRESS, address)
    }

    fun getUserAddress(): String?{
        return settings.getStringOrNull(Constants.LocalStorageKeys.ADDRESS)
    }

    fun saveUserCountry(country: String){
        settings.putString(Constants.LocalStorageKeys.COUNTRY, country)
    }

    fun getUserCountry(): String?{
        return settings.getStringOrNull(Constants.LocalStorageKeys.COUNTRY)
    }

    fun saveAuthToken(authToken: String){
        settings.putString(Constants.LocalStorageKeys.AUTH_TOKEN, authToken)
    }

    val authToken: String? get(){
        return settings.getStringOrNull(Constants.LocalStorageKeys.AUTH_TOKEN)
    }

    fun saveLoginType(loginType: String){
        settings.putString(Constants.LocalStorageKeys.LOGIN_TYPE, loginType)
    }

    val loginType: String? get(){
        return settings.getStringOrNull(Constants.LocalStorageKeys.LOGIN_TYPE)
    }

    fun saveFCMToken(fcmToken: String){
        settings.putString(Constants.LocalStorageKeys.FCM_TOKEN, fcmToken)
    }

    fun getFCMToken(): String?{
        return settings.getStringOrNull(Constants.LocalStorageKeys.FCM_TOKEN)
    }

    // Keeps at most five recent searches, dropping the oldest one when full.
    fun saveNewSearchResult(searchResult: String){
        var searchResultsString = settings.getString(Constants.LocalStorageKeys.SEARCH_RESULT, "")
        // Matching is exact and case-sensitive; a search already present is left where it is
        // rather than moved to the end.
        if (!searchResultsString.split(",").contains(searchResult)){
            val searchResultsStringArray = searchResultsString.split(",")
            // Example: stored "a,b,c,d,e" plus "f" splits into five items, drops "a" and rebuilds
            // "b,c,d,e,f", keeping the newest last.
            searchResultsString = if(searchResultsStringArray.size >= 5){
                val arrayList = searchResultsStringArray.toMutableList()
                arrayList.removeAt(0)
                var str = ""
                arrayList.forEach {
                    str += "$it,"
                }
                str += searchResult
                str
            }else{
                // On first save the stored string is empty, so the new search is written with no
                // leading comma.
                searchResultsString + if (searchResultsString.isNotEmpty()) ",$searchResult" else searchResult
            }

            settings.putString(Constants.LocalStorageKeys.SEARCH_RESULT, searchResultsString)
        }
    }

    fun getSearchResults(): ArrayList<String>{
        val searchResultString = settings.getString(Constants.LocalStorageKeys.SEARCH_RESULT, "")
        val searchResultsList = ArrayList<String>()

        // Skips splitting an empty string, which would otherwise yield one empty entry; results
        // come back oldest first.
        if (searchResultString.isNotEmpty()){
            searchResultsList.addAll(searchResultString.split(","))
        }
        return searchResultsList
    }

    /**
     * Appends without checking for duplicates, so the same id can be stored twice; isFavorite is
     * true either way and removeFromFavourites drops every copy.
     */
    fun addToFavourites(companyId: String){
        val favouritesString = settings.getString(Constants.LocalStorageKeys.FAVORITES, "")
        settings.putString(Constants.LocalStorageKeys.FAVORITES, favouritesString + if(favouritesString.isNotEmpty()) ",$companyId" else companyId)
    }

    fun removeFromFavourites(companyId: String){
        // The getter builds a fresh list on each call, so the removal only takes effect once the
        // joined string is written back.
        val favourites = this.favourites
        favourites.removeAll { it == companyId }

        settings.putString(Constants.LocalStorageKeys.FAVORITES, favourites.joinToString(","))
    }

    val favourites: ArrayList<String> get(){
        val favouritesString = settings.getString(Constants.LocalStorageKeys.FAVORITES, "")
        if (favouritesString.isEmpty()) return arrayListOf()
        return ArrayList(favouritesString.split(","))
    }

    /**
     * Re-reads and splits the stored string on every call.
     */
    fun isFavorite(companyId: String): Boolean{
        return favourites.contains(companyId)
    }

    fun saveLocationAutoUpdate(locationAutoUpdate: Boolean){
        settings.putBoolean(Constants.LocalStorageKeys.LOCATION_AUTO_UPDATES, locationAutoUpdate)
    }

    fun getLocationAutoUpdate(): Boolean{
        return settings.getBoolean(Constants.LocalStorageKeys.LOCATION_AUTO_UPDATES, false)
    }

    fun saveEnableNotifications(notificationsEnabled: Boolean){
        settings.putBoolean(Constants.LocalStorageKeys.ENABLE_NOTIFICATIONS, notificationsEnabled)
    }

    fun getEnableNotifications(): Boolean{
        // Notifications count as enabled until explicitly turned off, unlike the other flags here,
        // which default to false.
        return settings.getBoolean(Constants.LocalStorageKeys.ENABLE_NOTIFICATIONS, true)
    }

    fun saveDarkMode(darkMode: Boolean){
        settings.putBoolean(Constants.LocalStorageKeys.DARK_MODE, darkMode)
    }

    val darkMode: Boolean get(){
        return settings.getBoolean(Constants.LocalStorageKeys.DARK_MODE, false)
    }
}
