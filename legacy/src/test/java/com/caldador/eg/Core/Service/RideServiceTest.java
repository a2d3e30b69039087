/*
 * Tests the location-driven services, each fetched through ServiceTestCase's service lookup, with
 * the device placed at one point and a second point used as the destination. Results come back in
 * a Result and are read with get. One test covers a category listing sorted by distance and one
 * company's profile. The ride tests check the Uber and Careem estimates; the Careem test runs only
 * after its app package is registered with Robolectric's package manager.
 */
package com.caldador.eg.Core.Service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.caldador.eg.Core.Entity.Company;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Entity.Ride;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.CareemRideService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.UberRideService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyService;
import com.caldador.eg.Core.Utils.CompanyQuerySearchMetaData;
import com.caldador.eg.Core.Utils.Offset;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.ServiceTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs that start from the device's location: nearest companies, a company's page, and the
 * Uber and Careem estimates to it.
 */
public class RideServiceTest extends ServiceTestCase {

    /**
     * Destination for both ride estimates, rebuilt before every test.
     */
    private LatLng mZamalekHotel;

    @Before
    public void atTahrir() throws Exception {
        // deviceAt is inherited from ServiceTestCase and sets the device location the services
        // start from.
        deviceAt(30.0444, 31.2357);
        mZamalekHotel = new LatLng();
        mZamalekHotel.setLatitude(30.0571);
        mZamalekHotel.setLongitude(31.2229);
    }

    @Test
    public void findsTheNearestCompaniesAndACompanysPage() throws Exception {
        CompanyService companies = service(ServiceManager.YELLOW_WEB_SERVICE_COMPANY_SERVICE);
        Result<Company[]> nearest = new Result<>();
        // Category 2, no location filter, sorted by distance, default Offset; only positions 1 and
        // 2 are checked, so the first entry is left unconstrained.
        companies.getCompaniesUnderCategory(2, null, new Sort(Sort.SortCriteria.DISTANCE), new Offset(), nearest);
        assertEquals("Seif Pharmacy", nearest.get()[1].getName());
        assertEquals("Maadi Pharmacy", nearest.get()[2].getName());

        Result<Company> page = new Result<>();
        // The result is cast to ProfileCompany, so the call must deliver that subtype for company
        // 101.
        companies.getCompanyById(101, new CompanyQuerySearchMetaData(1, "pizza"), page);
        ProfileCompany company = (ProfileCompany) page.get();
        assertEquals("Nile Pizza House", company.getName());
        // A delta of 50 accepts any distance range from 2450 to 2550.
        assertEquals(2500f, company.getLocation().getDistanceRange(), 50f);
        assertEquals(2, company.getReviewCount());
        assertEquals("12:00", company.getWorkingHours().getSat().getStartTime());
        assertEquals(3, company.getAlsoRecommendedCompanies().length);
    }

    @Test
    public void estimatesUberRidesFromHere() throws Exception {
        UberRideService uber = service(ServiceManager.UBER_WEB_SERVICE_RIDE_SERVICE);
        Result<Ride[]> rides = new Result<>();
        uber.findRidesByLocation(mZamalekHotel, rides);
        assertEquals(2, rides.get().length);
        Ride uberX = rides.get()[0];
        assertEquals("uberX", uberX.getProductName());
        assertEquals(1, uberX.getTimeEstimateInMinutes());
        assertEquals(14.0, uberX.getLowCostEstimate(), 0);
        assertEquals(18.0, uberX.getHighCostEstimate(), 0);
        // Surge uses a 1e-6 tolerance because 1.4 has no exact double form, while the cost bounds
        // are compared with delta 0 and must match exactly.
        assertEquals(1.4, rides.get()[1].getSurgeMultiplier(), 1e-6);
    }

    @Test
    public void estimatesCareemRidesFromHereOnceItsAppIsThere() throws Exception {
        CareemRideService careem = service(ServiceManager.CAREEM_RIDE_SERVICE);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.careem.acma";
        // Registering a package named com.careem.acma with Robolectric's shadow package manager
        // makes isRideProviderAppInstalled report true.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        assertEquals(true, careem.isRideProviderAppInstalled());

        Result<Ride[]> rides = new Result<>();
        careem.findRidesByLocation(mZamalekHotel, rides);
        assertEquals(2, rides.get().length);
        // The Business product is picked by name, not position, so the test does not depend on the
        // order in which the two Careem rides come back.
        Ride business = "Business".equals(rides.get()[0].getProductName()) ? rides.get()[0] : rides.get()[1];
        assertEquals(6, business.getTimeEstimateInMinutes());
        assertEquals("EGP", business.getCurrencyCode());
        assertEquals(25.0, business.getLowCostEstimate(), 0);
        assertEquals(1.2, business.getSurgeMultiplier(), 1e-6);
    }
}
