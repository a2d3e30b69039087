/*
 * Exercises the Yellow web service jobs: category lists per language, home tiles, company search
 * with ads mixed in and paging, reviews, incorrect-data reports and event logging. Each service
 * comes from ServiceTestCase's lookup and answers through a Result. The report and log tests also
 * inspect the requests recorded in YellowStandIn's REPORTS and LOGS lists.
 */
package com.caldador.eg.Core.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldador.eg.Core.Entity.Category;
import com.caldador.eg.Core.Entity.Company;
import com.caldador.eg.Core.Entity.CompanyReview;
import com.caldador.eg.Core.Entity.DisplayAdCompany;
import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.HomeCategory;
import com.caldador.eg.Core.Entity.IconVisitEventLog;
import com.caldador.eg.Core.Entity.IncorrectDataReport;
import com.caldador.eg.Core.Entity.LocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.SponsorAdCompany;
import com.caldador.eg.Core.Entity.TakeOverAdCompany;
import com.caldador.eg.Core.Entity.User;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.CategoryService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.HomeCategoryService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.IncorrectDataReportService;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.Core.Utils.Languages;
import com.caldador.eg.Core.Utils.Offset;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.ServiceTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubs.yellow.YellowStandIn;

/**
 * The Yellow web service jobs, each through ServiceManager against the encrypting stand-in.
 */
public class YellowWebServiceTest extends ServiceTestCase {

    @Test
    public void listsAllCategoriesInTheAppLanguage() throws Exception {
        // The first call runs in the app's current language, where the first category name is
        // English.
        CategoryService categories = service(ServiceManager.YELLOW_WEB_SERVICE_CATEGORY_SERVICE);
        Result<Category[]> english = new Result<>();
        categories.getListOfAllCategories(english);
        assertEquals(10, english.get().length);
        assertEquals("Restaurants", english.get()[0].getName());

        LanguageService language = service(ServiceManager.LANGUAGE_SERVICE);
        // After switching to Arabic, the same call returns Arabic names, so the category list
        // follows the current app language.
        language.changeApplicationLanguage(Languages.ARABIC);
        Result<Category[]> arabic = new Result<>();
        categories.getListOfAllCategories(arabic);
        assertEquals(Languages.ARABIC, language.getApplicationLanguage());
        assertEquals("مطاعم", arabic.get()[0].getName());
    }

    @Test
    public void putsAWideTopCategoryInEveryFifthSlot() throws Exception {
        // Only tiles 0, 1, 5 and 9 are checked: 0, 1 and 5 by name, 5 also by position RIGHT, and
        // 9 by its id of -1.
        Result<HomeCategory[]> result = new Result<>();
        ((HomeCategoryService) service(ServiceManager.YELLOW_WEB_SERVICE_HOME_CATEGORY_SERVICE)).getTopPopularCategories(result);
        HomeCategory[] tiles = result.get();
        assertEquals(10, tiles.length);
        assertEquals("Restaurants", tiles[0].getName());
        assertEquals(HomeCategory.Position.RIGHT, tiles[5].getPosition());
        assertEquals("Hotels", tiles[5].getName());
        assertEquals("Pharmacies", tiles[1].getName());
        assertEquals(-1, tiles[9].getId());
    }

    @Test
    public void searchesCompaniesByTextCategoryAndPlaceWithTheirAds() throws Exception {
        CompanyService companies = service(ServiceManager.YELLOW_WEB_SERVICE_COMPANY_SERVICE);
        Sort relevance = new Sort(Sort.SortCriteria.RELEVANCE);

        Result<Company[]> byText = new Result<>();
        // A text search for pizza returns three entries with a display ad between two companies;
        // the ad is cast to DisplayAdCompany to read its title.
        companies.getCompaniesByQuery("pizza", null, relevance, new Offset(), byText);
        assertEquals(3, byText.get().length);
        assertEquals("Nile Pizza House", byText.get()[0].getName());
        assertEquals("Two pizzas for one", ((DisplayAdCompany) byText.get()[1]).getTitle());
        assertEquals("Dokki Pizza Corner", byText.get()[2].getName());

        Result<Company[]> firstPage = new Result<>();
        // Offset(0, 2) gives four entries: a sponsor ad first, companies 108 and 101, then a
        // take-over ad last.
        companies.getCompaniesUnderCategory(1, null, relevance, new Offset(0, 2), firstPage);
        Company[] page = firstPage.get();
        assertEquals(4, page.length);
        assertTrue(page[0] instanceof SponsorAdCompany);
        assertEquals(108, page[1].getId());
        assertEquals(101, page[2].getId());
        assertTrue(page[3] instanceof TakeOverAdCompany);
        Result<Company[]> secondPage = new Result<>();
        // Offset(2, 2) continues after the first page with companies 102 and 103; only the first
        // two entries are checked.
        companies.getCompaniesUnderCategory(1, null, relevance, new Offset(2, 2), secondPage);
        assertEquals(102, secondPage.get()[0].getId());
        assertEquals(103, secondPage.get()[1].getId());

        LocationAutoSuggestRecord maadi = new LocationAutoSuggestRecord();
        // The place is given only by its full location id, and sorting by LOCATION with it narrows
        // pharmacy to the single Maadi company.
        maadi.setFullLocationId("cairo-maadi");
        Result<Company[]> inPlace = new Result<>();
        companies.getCompaniesByQuery("pharmacy", maadi, new Sort(Sort.SortCriteria.LOCATION), new Offset(), inPlace);
        assertEquals(1, inPlace.get().length);
        assertEquals("Maadi Pharmacy", inPlace.get()[0].getName());
    }

    @Test
    public void writesAReviewThatThenLeadsTheList() throws Exception {
        CompanyReviewService reviews = service(ServiceManager.YELLOW_WEB_SERVICE_COMPANY_REVIEW_SERVICE);
        Result<CompanyReview[]> before = new Result<>();
        reviews.findReviews(104, new Offset(0, 10), before);
        assertEquals(1, before.get().length);

        CompanyReview review = new CompanyReview();
        review.setRating(4);
        review.setComment("Good crust");
        Result<CompanyReview> anonymous = new Result<>();
        // With no user set, the create reports an error in its Result.
        reviews.createReview(104, review, anonymous);
        assertTrue(anonymous.error() != null);

        User user = new User();
        // Giving the review a user with a token lets the same review be created.
        user.setToken("facebook-token");
        review.setUser(user);
        Result<CompanyReview> created = new Result<>();
        reviews.createReview(104, review, created);
        // The created review is read but not checked; the listing below confirms the write.
        created.get();
        Result<CompanyReview[]> after = new Result<>();
        reviews.findReviews(104, new Offset(0, 10), after);
        assertEquals(2, after.get().length);
        // The new review leads the list, ahead of the single review that was there before.
        assertEquals("Good crust", after.get()[0].getComment());
        assertEquals(4f, after.get()[0].getRating(), 0f);
    }

    @Test
    public void reportsIncorrectData() throws Exception {
        Result<IncorrectDataReport> result = new Result<>();
        ((IncorrectDataReportService) service(ServiceManager.INCORRECT_DATA_REPORT_SERVICE)).sendIncorrectDataReport(
                new IncorrectDataReport(104, IncorrectDataReport.IncorrectDataReason.TELEPHONE.getValue(), "No answer"), result);
        assertEquals(104, result.get().getCompanyId());
        // Reads the last recorded report, so reports left by earlier tests do not affect the
        // assertions.
        JsonObject report = YellowStandIn.REPORTS.get(YellowStandIn.REPORTS.size() - 1);
        assertEquals("telephone", report.get("reason").getAsString());
        assertEquals("No answer", report.get("comment").getAsString());
    }

    @Test
    public void sendsEventLogsToTheWebService() throws Exception {
        // Counting first means the assertions read only entries added by this call, whatever
        // earlier tests recorded.
        int before = YellowStandIn.LOGS.size();
        LoggerService logger = service(ServiceManager.LOGGER_SERVICE);
        logger.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.CLICK, "Nile Pizza House"),
                new IconVisitEventLog(YellowEventCode.CLICK_LOGO_SRP, 101, "pizza"));
        // The log is sent after logEvent returns, so the test polls until the list grows past its
        // old size.
        await(() -> YellowStandIn.LOGS.size() > before);
        // The first new entry is the icon visit log, carrying the company id and search query
        // given to it.
        JsonObject log = YellowStandIn.LOGS.get(before);
        assertEquals("ICON_VISIT", log.get("logType").getAsString());
        assertEquals("101", log.get("companyId").getAsString());
        assertEquals("pizza", log.get("searchQuery").getAsString());
        // The event code CLICK_LOGO_SRP goes out as ITM_SEA.
        assertEquals("ITM_SEA", log.get("eventCode").getAsString());
        assertEquals("en", log.get("language").getAsString());
    }
}
