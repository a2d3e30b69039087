/*
 * Drives each view model as the screens do, through one shared Recorder. answer() starts a call,
 * pumps the Robolectric main looper until hideLoader reports the call done, and returns what
 * onDataRetrieved stored under the expected data type. Inputs are encrypted with Utils.encrypt,
 * and some are also URL-encoded. Successes are checked by content and order. Failures are checked
 * by the null result plus the error or not-authorized counts, and posted forms by the bodies
 * recorded for their paths. initializeSettings runs before each test so that Settings() can be
 * created.
 */
package com.caldador.eg

import android.app.Application
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.caldador.eg.Brand.BrandInjector
import com.caldador.eg.Categories.CategoriesInjector
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.Search.SearchInjector
import com.caldador.eg.User.UserInjector
import com.caldador.eg.android.BackendRun
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.models.Brand
import com.caldador.eg.models.Category
import com.caldador.eg.models.Company
import com.caldador.eg.models.CompanyDetails
import com.caldador.eg.models.EmergencyNumber
import com.caldador.eg.models.PlaceAutoSuggest
import com.caldador.eg.models.StaticPagesResponse
import com.caldador.eg.models.SuccessResponse
import com.caldador.eg.models.TopCategory
import com.caldador.eg.models.User
import com.caldador.eg.models.WhereAutoSuggest
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Each data job through its view model, as the screens call it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest : BackendRun() {
    /**
     * JUnit 4 makes a new test instance per test method, so each test starts with an empty
     * Recorder and zero counters.
     */
    private val observer = Recorder()

    /**
     * Keeps only the latest value per data type but appends every error, so an error-list check
     * sees all errors raised so far in the test.
     */
    class Recorder : DataObserver {
        val data = HashMap<DataTypes, Any>()
        val errors = ArrayList<String>()
        var notAuthorized = 0
        var finished = 0
        override fun onDataRetrieved(data: Any, dataType: DataTypes) { this.data[dataType] = data }
        override fun showErrorMessage(errorMessage: String) { errors.add(errorMessage) }
        override fun showSuccessMessage(message: String) {}
        override fun showLoader() {}
        // This is the end signal answer() waits for, and it counts successful and failed calls
        // alike.
        override fun hideLoader() { finished++ }
        override fun notAuthorizedUserDetected() { notAuthorized++ }
    }

    /**
     * Class.forName fails setup with ClassNotFoundException if the settings initializer class is
     * not on the classpath.
     */
    @Before
    @Suppress("UNCHECKED_CAST")
    fun initializeSettings() {
        // what the manifest's androidx.startup provider does for Settings()
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(
            Class.forName("com.russhwolf.settings.SettingsInitializer") as Class<Initializer<Any>>)
    }

    /** Runs the call and the main looper until the view model has finished with it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> answer(type: DataTypes?, call: () -> Unit): T? {
        // Clearing the old value first makes a failed call return null instead of an earlier
        // answer of the same type.
        val before = observer.finished
        observer.data.remove(type)
        call()
        // Polls every 5 ms for at most 10 s; a call that never reaches hideLoader fails the test
        // with "no answer".
        val end = System.currentTimeMillis() + 10_000
        while (observer.finished == before) {
            check(System.currentTimeMillis() < end) { "no answer" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // The cast is unchecked, so a wrong T only shows up where the caller uses the result.
        return observer.data[type] as T?
    }

    private fun enc(text: String) = Utils.encrypt(text)!!
    /**
     * URL-encodes the cipher text, which can hold "+" and "/"; login, getCompanyDetails and most
     * createReview arguments get this form, the other calls plain cipher text.
     */
    private fun url(text: String) = URLEncoder.encode(enc(text))

    @Test
    fun catalogueListsAndPages() {
        val brands = BrandInjector().provideBrandViewModel(observer)
        // Brands arrive in server order, each with its companies count as a string.
        assertEquals(listOf("Pizza Star" to "1", "Burger Town" to "1", "Auto Pro" to "1", "Daily Fresh" to "1"),
            answer<ArrayList<Brand>>(DataTypes.BRANDS_ARRAY) { brands.getBrands() }!!.map { it.name to it.companiesCount })

        val categories = CategoriesInjector().provideCategoriesViewModel(observer)
        assertEquals(9, answer<ArrayList<Category>>(DataTypes.CATEGORIES_ARRAY) { categories.getCategories() }!!.size)
        // With false the answer holds all eight top categories; with true it must equal their
        // first seven, in the same order.
        val top = answer<ArrayList<TopCategory>>(DataTypes.TOP_CATEGORIES_ARRAY) { categories.getTopCategories(false) }!!
        assertEquals(listOf("c1" to "2", "c2" to "2"), top.take(2).map { it.id to it.companyCount })
        assertEquals(8, top.size)
        assertEquals(top.take(7), answer(DataTypes.TOP_CATEGORIES_ARRAY) { categories.getTopCategories(true) })

        val companies = CompanyInjector().provideCompanyViewModel(observer)
        assertEquals(listOf("Ambulance", "Police", "Fire"), answer<ArrayList<EmergencyNumber>>(DataTypes.EMERGENCY_NUMBERS_ARRAY) {
            companies.getEmergencyNumbers() }!!.map { it.name })
        // Both pages share STATIC_PAGE_OBJECT; answer clears it between the calls, so each check
        // sees its own page.
        assertEquals("About us", answer<StaticPagesResponse>(DataTypes.STATIC_PAGE_OBJECT) { companies.getAboutUs() }!!.pageName)
        assertEquals("Contact us", answer<StaticPagesResponse>(DataTypes.STATIC_PAGE_OBJECT) { companies.getContactUs() }!!.pageName)
    }

    @Test
    fun homeAndSeeAllGiveTheNearestCompanies() {
        val viewModel = CompanyInjector().provideCompanyViewModel(observer)
        // a point in Smouha, Alexandria
        val home = answer<ArrayList<Company>>(DataTypes.COMPANIES_ARRAY) {
            // Each coordinate is sent as the encrypted text of the double, e.g. 31.21 is encrypted
            // as "31.21".
            viewModel.getHomeCompanies(enc(31.21.toString()), enc(29.95.toString())) }!!
        // Companies come nearest first, so the first two ids fix the order around this point.
        assertEquals(listOf("co5", "co6"), home.take(2).map { it.companyId })
        assertEquals(5, home.size)

        val all = answer<CompanyDetails>(DataTypes.COMPANY_DETAILS_OBJECT) {
            viewModel.getAllCompanies(enc(30.087.toString()), enc(31.34.toString())) }!!.companies!!
        assertEquals(10, all.size)
        // The first of the ten is the one nearest this second point, with its address text.
        assertEquals("co8" to "12 Main Street, Heliopolis, Cairo", all[0].companyId to all[0].address?.displayAddress)
    }

    @Test
    fun searchFiltersByWhatTheScreenSends() {
        val viewModel = CompanyInjector().provideCompanyViewModel(observer)
        // Each given filter is encrypted and null ones stay null; the sixth and seventh arguments
        // are always null here.
        fun search(category: String?, lat: String?, lng: String?, city: String?, area: String?, query: String?) =
            answer<CompanyDetails>(DataTypes.COMPANY_DETAILS_OBJECT) {
                viewModel.searchForCompany(category?.let(::enc), lat?.let(::enc), lng?.let(::enc), city?.let(::enc),
                    area?.let(::enc), null, null, query?.let(::enc))
            }

        val restaurants = search("c1", null, null, null, null, null)!!
        assertEquals(listOf("co1", "co8"), restaurants.companies!!.map { it.companyId })
        assertEquals(1, restaurants.ads!!.displayAds!!.size)
        // Adding the city and area codes narrows category c1 from two companies to co8 alone.
        assertEquals(listOf("co8"), search("c1", null, null, "cai", "hel", null)!!.companies!!.map { it.companyId })
        val near = search("c1", "30.0561", "31.3301", null, null, null)!!.companies!!
        assertEquals(listOf("co1", "co8"), near.map { it.companyId })
        // The point lies on co1, so its range is 0 within 0.01.
        assertEquals(0.0, near[0].latLng!!.range!!, 0.01)
        // A text query can bring sponsored ads; "burger" puts co2 among the sponsors.
        assertEquals(listOf("co2"), search(null, null, null, null, null, "burger")!!.ads!!.sponsors!!.map { it.companyId })

        // nothing matches: an answer without companies
        assertEquals(0, search(null, null, null, null, null, "no such thing")!!.companies!!.size)
        // a search the server can't read: 404, and its body's message is shown
        assertEquals(null, answer<CompanyDetails>(DataTypes.COMPANY_DETAILS_OBJECT) {
            // The raw text is not encrypted, so the server answers 404; DataNotFoundException
            // keeps the body, and its message reaches showErrorMessage.
            viewModel.searchForCompany(null, null, null, null, null, null, null, "not encrypted") })
        // Exactly one error, because every earlier search in this test succeeded.
        assertEquals(listOf("Unreadable parameter"), observer.errors)
    }

    @Test
    fun loginDetailsAndReviews() {
        val companies = CompanyInjector().provideCompanyViewModel(observer)
        fun review(token: String) = answer<SuccessResponse>(DataTypes.SUCCESS_RESPONSE_OBJECT) {
            companies.createReview(enc(token), url("facebook"), url("2.0"), url("Nile Pharmacy"), url("Helpful staff"),
                url("yellow"), url("en"), url("co3"), url("u2"))
        }

        // An unknown token gets a 401, so the review yields no data and notAuthorizedUserDetected
        // fires once.
        assertEquals(null, review("unknown-token"))
        assertEquals(1, observer.notAuthorized)

        val user = answer<User>(DataTypes.USER_OBJECT) {
            UserInjector().provideUserViewModel(observer).login(url("new-facebook-token")) }!!
        assertEquals("u2", user.id)
        // The same review succeeds once a login has been made with that token.
        assertEquals(1, review("new-facebook-token")!!.success)

        val company = answer<CompanyDetails>(DataTypes.COMPANY_DETAILS_OBJECT) {
            companies.getCompanyDetails(url("co3")) }!!.companies!![0]
        assertEquals("Nile Pharmacy", company.companyName)
        assertEquals("09:00", company.workingHours!!.monday!!.from)
        assertEquals(listOf("Helpful staff" to "u2"), company.reviews!!.map { it.review to it.user?.id })
        // Only one review is counted: the rejected first attempt left rating and count untouched.
        assertEquals("2.0" to "1", company.rating to company.numberOfReviews)
    }

    @Test
    fun formsArePostedToTheBackend() {
        val viewModel = CompanyInjector().provideCompanyViewModel(observer)
        assertEquals(1, answer<SuccessResponse>(DataTypes.SUCCESS_RESPONSE_OBJECT) {
            viewModel.claimBusiness(enc("co4"), enc("Sara"), enc("sara@mail.example"), enc("01000000000"), enc("Manager")) }!!.success)
        // Reads the first body recorded for the claim-business path, whose position is "Manager".
        assertEquals("Manager", backend.posted("claim-business")[0].asJsonObject["position"].asString)

        assertEquals(1, answer<SuccessResponse>(DataTypes.SUCCESS_RESPONSE_OBJECT) {
            viewModel.reportCompany(enc("co4"), enc("Wrong phone"), enc("It rings elsewhere"), enc("It rings elsewhere"),
                enc("username"), enc("01111111111")) }!!.success)
        // The report is posted to the advanced-search-mobile path with the company id and reason.
        assertEquals("co4" to "Wrong phone", backend.posted("advanced-search-mobile")[0].asJsonObject.let {
            it["companyId"].asString to it["reason"].asString })

        assertEquals(1, answer<SuccessResponse>(DataTypes.SUCCESS_RESPONSE_OBJECT) {
            // requestService takes plain, unencrypted strings, and BOOKING is posted as
            // requestType "Booking".
            viewModel.requestService("co5", "Ali", "ali@mail.example", ServiceType.BOOKING.value) }!!.success)
        assertEquals("Booking", backend.posted("quota")[0].asJsonObject["requestType"].asString)
    }

    @Test
    fun searchBoxSuggestsAndRemembers() {
        val viewModel = SearchInjector().provideSearchViewModel(observer)
        // this text's cipher text holds both "+" and "/", which the path carries as "2F"
        assertTrue(enc("burge").contains("/") && enc("burge").contains("+"))
        // Suggestions come ordered company, brand, keyword, each labelled with its type.
        assertEquals(listOf("Burger Corner" to "company", "Burger Town" to "brand", "burger" to "keyword"),
            answer<ArrayList<WhereAutoSuggest>>(DataTypes.WHAT_AUTO_SUGGEST_ARRAY) {
                viewModel.getWhereAutoSuggestions(enc("burge")) }!!.map { it.label to it.type })
        // An empty text returns all seven places; "He" narrows them to the single place with id
        // hel.
        assertEquals(7, answer<ArrayList<PlaceAutoSuggest>>(DataTypes.WHERE_AUTO_SUGGEST_ARRAY) {
            viewModel.getAutoSuggestionPlaces(enc("")) }!!.size)
        assertEquals(listOf("hel"), answer<ArrayList<PlaceAutoSuggest>>(DataTypes.WHERE_AUTO_SUGGEST_ARRAY) {
            viewModel.getAutoSuggestionPlaces(enc("He")) }!!.map { it.placeId })

        // at most five, no repeats, and a text inside an earlier one still counts
        listOf("alpha", "bravo", "charlie", "delta", "echo", "foxtrot", "echo", "fox").forEach { viewModel.savePreviousSearch(it) }
        // Trace: the first five fill the list; foxtrot drops alpha; the repeated echo is neither
        // added nor moved; fox, though inside foxtrot, is added and drops bravo. That leaves
        // charlie, delta, echo, foxtrot, fox. This read is synchronous, so it needs no answer().
        assertEquals(listOf("charlie", "delta", "echo", "foxtrot", "fox"), viewModel.getPreviousSearchResults())
    }
}
