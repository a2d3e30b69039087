/*
 * Submits a report of incorrect company data by creating it through the inherited repository and
 * relays the outcome to the caller's listener.
 */
package com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company;

import com.caldador.eg.Core.Entity.IncorrectDataReport;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.IncorrectDataReportRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractYellowWebServiceService;

public class IncorrectDataReportService extends AbstractYellowWebServiceService {
    public IncorrectDataReportService(IncorrectDataReportRepository repository) {
        super(repository);
    }

    public void sendIncorrectDataReport(IncorrectDataReport report, NetworkResponseListener<IncorrectDataReport> listener) {
        // Null is passed for the criteria map, as no company id or other key accompanies the
        // report.
        mRepositoryInstance.create(report, null, listener);
    }
}
