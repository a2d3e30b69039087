/*
 * Shows a company's landing page, adding two ride-provider buttons, a report-incorrect-data card
 * and a company request that carries search metadata. init resolves both ride services, wires the
 * button clicks and restores mSearchMetaData, then hands over to the base init. viewAllData then
 * shows the report card and calls setRideButtonsView, which shows the ride buttons and starts at
 * most one ride fetch per provider. A button click opens that provider's products dialog when its
 * app is installed, or otherwise an install dialog whose download button looks the services up
 * again. onDestroy cancels both ride services' outstanding requests.
 */
package com.caldador.eg.Views.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.caldador.eg.Core.Entity.Company;
import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.IconVisitEventLog;
import com.caldador.eg.Core.Entity.Ride;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.CareemRideService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.UberRideService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.CompanySearchMetaData;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.R;
import com.caldador.eg.Views.Dialogs.AppInstallDialog;
import com.caldador.eg.Views.Dialogs.CareemProductDialog;
import com.caldador.eg.Views.Dialogs.UberProductsDialog;
import com.caldador.eg.YellowApplication;

public class LandingPageActivity extends AbstractLandingPageActivity {

	@InjectView(R.id.UberRideMainContainer)
	RelativeLayout uberRideContainer;
	@InjectView(R.id.UberRideProgressBar)
	ProgressBar uberRideProgressBar;

	@InjectView(R.id.CareemRideMainContainer)
	RelativeLayout careemRideContainer;
	@InjectView(R.id.CareemRideProgressBar)
	ProgressBar careemRideProgressBar;

	@InjectView(R.id.RidesContainer)
	LinearLayout ridesContainer;

	@InjectView(R.id.reportIncorrectDataCardView)
	CardView reportIncorrectDataCardView;

	private UberRideService mUberRideService;
	/**
	 * Rides from the last successful fetch. The field is null until onSuccess stores them, and a
	 * non-null value stops callUberService from fetching again.
	 */
	private Ride[] mUberRides;

	private CareemRideService mCareemRideService;
	/**
	 * Same role as mUberRides, for callCareemServices.
	 */
	private Ride[] mCareemRides;


	/**
	 * Search context sent with getCompanyById. It is read under the key "meta-data" from saved
	 * state or intent extras, and written back in onSaveInstanceState.
	 */
	private CompanySearchMetaData mSearchMetaData;

	@Override
	protected void init(Bundle savedState) {

		// If the first lookup throws, the second is skipped and mCareemRideService keeps its prior
		// value.
		try {
			mUberRideService = (UberRideService) YellowApplication.mServiceManager.get(ServiceManager.UBER_WEB_SERVICE_RIDE_SERVICE);
			mCareemRideService = (CareemRideService) YellowApplication.mServiceManager.get(ServiceManager.CAREEM_RIDE_SERVICE);

		} catch (ServiceNotFound exc) {
			exc.printStackTrace();
			if (mLoggerService != null)
				mLoggerService.logException(new ExceptionLog(exc));
		}


		// Each click is logged with the company id before branching on whether the provider app is
		// installed.
		uberRideContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mLoggerService.logEvent(null, new IconVisitEventLog(YellowEventCode.CLICK_UBER_PRO, mCompany.getId()));

				if (mUberRideService.isRideProviderAppInstalled()) {
					showUberProductsDialog();
				} else {
					showInstallUberDialog();
				}
			}
		});

		careemRideContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mLoggerService.logEvent(null, new IconVisitEventLog(YellowEventCode.CLICK_CAREEM_PRO, mCompany.getId()));

				if (mCareemRideService.isRideProviderAppInstalled()) {
					showCareemProductsDialog();
				} else {
					showInstallCareemDialog();
				}
			}
		});

		// Saved state wins over intent extras: after a rotation the restored value is used even if
		// the intent still carries one.
		Bundle bundle = getIntent().getExtras();
		if (savedState != null) {
			mSearchMetaData = savedState.getParcelable("meta-data");
		} else if (bundle != null) {
			mSearchMetaData = bundle.getParcelable("meta-data");
		}

		// The base init runs last, so mSearchMetaData is already set if the base init leads to
		// callCompanyService.
		super.init(savedState);

	}

	@Override
	protected void onSaveInstanceState(Bundle outBundle) {
		super.onSaveInstanceState(outBundle);

		// The value is written only when present; a later restore with the key absent leaves
		// mSearchMetaData null.
		if (mSearchMetaData != null) {
			outBundle.putParcelable("meta-data", mSearchMetaData);
		}

	}

	protected void setupReportIncorrectDataView() {
		// Only non-advertisers get the card. For advertisers its visibility is left as it was.
		if (!mCompany.isAdvertiser()) {
			reportIncorrectDataCardView.setVisibility(View.VISIBLE);
			reportIncorrectDataCardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getApplicationContext(), ReportIncorrectDataActivity.class);
					// The report screen receives the company's id and name through its own
					// createBundle helper.
					Bundle bundle = ReportIncorrectDataActivity.createBundle(mCompany.getId(), mCompany.getName());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	protected void viewAllData() {
		super.viewAllData();
		// Runs after the base view setup so that mCompany is displayed before the extra card and
		// ride buttons are added.
		setupReportIncorrectDataView();
		setRideButtonsView();

	}

	@Override
	protected void setWorkingHoursView() {
		// Companies without the working-hours service skip the base rendering, and the card is
		// removed from layout.
		if (mCompany.hasWorkingHoursService())
			super.setWorkingHoursView();
		else
			workingHoursCardView.setVisibility(View.GONE);
	}

	protected void callUberService() {
		// Four guards apply: the app is installed, a location exists, no fetch is in flight (the
		// progress bar doubles as that flag), and no rides are stored yet. So once mUberRides is
		// set, repeated setRideButtonsView calls send no further requests.
		if (mUberRideService.isRideProviderAppInstalled() && mCompany.getLocation() != null && uberRideProgressBar.getVisibility() != View.VISIBLE && mUberRides == null) {
			NetworkResponseListener<Ride[]> rideListener = new NetworkResponseListener<Ride[]>() {
				@Override
				public void onPreExecute() {
					// Showing the bar marks the request as in flight for the guard above and for
					// showUberProductsDialog.
					uberRideProgressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onSuccess(Ride[] rides) {
					mUberRides = rides;
				}

				// A failure leaves mUberRides null, so the next call to callUberService may try
				// again.
				@Override
				public void onFailure(NetworkResponseError error) {

				}

				@Override
				public void onPostExecute() {
					// INVISIBLE keeps the bar's space in the layout and clears the in-flight
					// state.
					uberRideProgressBar.setVisibility(View.INVISIBLE);
				}
			};

			mUberRideService.findRidesByLocation(mCompany.getLocation(), rideListener);
		}
	}

	protected void callCareemServices() {
		// Same four guards as callUberService, using the second provider's service, bar and rides
		// field.
		if (mCareemRideService.isRideProviderAppInstalled() && mCompany.getLocation() != null && careemRideProgressBar.getVisibility() != View.VISIBLE && mCareemRides == null) {
			NetworkResponseListener<Ride[]> rideListener = new NetworkResponseListener<Ride[]>() {
				@Override
				public void onPreExecute() {
					careemRideProgressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onSuccess(Ride[] rides) {
					mCareemRides = rides;
				}

				@Override
				public void onFailure(NetworkResponseError error) {

				}

				@Override
				public void onPostExecute() {
					careemRideProgressBar.setVisibility(View.INVISIBLE);
				}
			};

			mCareemRideService.findRidesByLocation(mCompany.getLocation(), rideListener);
		}
	}

	protected void showUberProductsDialog() {
		// While a fetch is in flight the click only produces the earlier click log, and no dialog
		// opens.
		if (uberRideProgressBar.getVisibility() != View.VISIBLE) {
			if (mLoggerService != null) {
				mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.UBER, EventLoggerActionType.CLICK_ON_UBER_RIDES_BUTTON, mCompany.getName()));
			}

			DialogFragment productsDialog = new UberProductsDialog();
			Bundle bundle = new Bundle();
			bundle.putParcelable("coordinates", mCompany.getLocation());
			bundle.putString("location_name", mCompany.getName());
			// The address argument is added only when both the address and its full text exist;
			// name and coordinates are always passed, even if the location is null.
			if (mCompany.getAddress() != null && mCompany.getAddress().getFullAddress() != null) {
				bundle.putString("location_address", mCompany.getAddress().getFullAddress());
			}
			productsDialog.setArguments(bundle);

			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

			ft.add(productsDialog, null);

			// commitAllowingStateLoss does not throw if the activity state has already been saved,
			// though the added dialog may then be lost on restore.
			ft.commitAllowingStateLoss();
		}
	}

	protected void showCareemProductsDialog() {
		if (careemRideProgressBar.getVisibility() != View.VISIBLE) {
			if (mLoggerService != null) {
				mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.CAREEM, EventLoggerActionType.CLICK_ON_CAREEM_RIDES_BUTTON, mCompany.getName()));
			}

			DialogFragment productsDialog = new CareemProductDialog();
			Bundle bundle = new Bundle();
			bundle.putParcelable("coordinates", mCompany.getLocation());
			bundle.putString("location_name", mCompany.getName());
			if (mCompany.getAddress() != null && mCompany.getAddress().getFullAddress() != null) {
				bundle.putString("location_address", mCompany.getAddress().getFullAddress());
			}

			productsDialog.setArguments(bundle);

			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

			ft.add(productsDialog, null);

			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Shown when the provider app is missing; it logs the same click action as the products
	 * dialog.
	 */
	protected void showInstallUberDialog() {
		if (mLoggerService != null) {
			mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.UBER, EventLoggerActionType.CLICK_ON_UBER_RIDES_BUTTON, mCompany.getName()));

		}
		final AppInstallDialog dialog = new AppInstallDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("titleResource", R.string.install_uber_dialog_title);
		bundle.putInt("messageResource", R.string.install_uber_dialog_message);
		dialog.setArguments(bundle);
		dialog.setOnDownloadClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// The services are looked up again rather than read from the activity fields.
					LoggerService logService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
					logService.logEvent(new EventLog(EventLoggerCategoryType.UBER, EventLoggerActionType.UBER_DOWNLOAD, mCompany.getName()));
					UberRideService service = (UberRideService) YellowApplication.mServiceManager.get(ServiceManager.UBER_WEB_SERVICE_RIDE_SERVICE);
					service.downloadRideProviderApp();

				} catch (ServiceNotFound exc) {
					exc.printStackTrace();
				}
				// Dismissal happens even when a lookup threw ServiceNotFound.
				dialog.dismissAllowingStateLoss();
			}

		});
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		ft.add(dialog, null);

		ft.commitAllowingStateLoss();
	}

	protected void showInstallCareemDialog() {
		if (mLoggerService != null) {
			mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.CAREEM, EventLoggerActionType.CLICK_ON_CAREEM_RIDES_BUTTON, mCompany.getName()));
		}

		final AppInstallDialog dialog = new AppInstallDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("titleResource", R.string.install_careem_dialog_title);
		bundle.putInt("messageResource", R.string.download_careem_message);
		dialog.setArguments(bundle);
		// Unlike the other install dialog, a ServiceNotFound here skips the dismissal and the
		// dialog stays open.
		dialog.setOnDownloadClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					LoggerService logService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
					logService.logEvent(new EventLog(EventLoggerCategoryType.CAREEM, EventLoggerActionType.CAREEM_DOWNLOAD, mCompany.getName()));
					CareemRideService service = (CareemRideService) YellowApplication.mServiceManager.get(ServiceManager.CAREEM_RIDE_SERVICE);
					service.downloadRideProviderApp();

					dialog.dismissAllowingStateLoss();

				} catch (ServiceNotFound ignored) {
				}
			}
		});
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		ft.add(dialog, null);

		ft.commitAllowingStateLoss();
	}

	protected void setRideButtonsView() {
		// Ride buttons appear only for companies with a location that are not ride providers
		// themselves. Only then are the fetches started.
		if (mCompany.getLocation() != null && !mCompany.isRideProvider()) {
			uberRideContainer.setVisibility(View.VISIBLE);
			careemRideContainer.setVisibility(View.VISIBLE);
			ridesContainer.setVisibility(View.VISIBLE);


			callUberService();
			callCareemServices();

		} else {
			uberRideContainer.setVisibility(View.GONE);
			careemRideContainer.setVisibility(View.GONE);
			ridesContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the stored array itself. It is null until a fetch succeeds.
	 */
	public Ride[] getAvailableUberRides() {
		return mUberRides;
	}

	public Ride[] getAvailableCareemRides() {
		return mCareemRides;
	}

	@Override
	protected void callCompanyService(NetworkResponseListener<Company> responseListener) {
		// mSearchMetaData may be null when neither saved state nor extras carried it.
		mCompanyService.getCompanyById(mCompany.getId(), mSearchMetaData, responseListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops ride requests still pending from callUberService or callCareemServices.
		mUberRideService.cancelAllRequests();
		mCareemRideService.cancelAllRequests();
	}

}
