/*
 * Sends a YellowEventLog through the inherited repository's create call with a listener whose
 * callbacks all do nothing, so the caller never learns whether the log reached the server.
 */
package com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Log;

import com.caldador.eg.Core.Entity.YellowEventLog;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Log.YellowLoggerRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractYellowWebServiceService;

public class YellowLoggerService extends AbstractYellowWebServiceService {

    public YellowLoggerService(YellowLoggerRepository repository) {
        super(repository);
    }

    public void logYellowEvent(YellowEventLog yellowEventLog) {
        // Every callback is empty, so success, failure and the before and after hooks are all
        // dropped; a failed upload is neither retried nor reported anywhere.
        NetworkResponseListener<YellowEventLog> mListener = new NetworkResponseListener<YellowEventLog>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onSuccess(YellowEventLog yellowEventLog) {

            }

            @Override
            public void onFailure(NetworkResponseError error) {

            }

            @Override
            public void onPostExecute() {

            }
        };
        mRepositoryInstance.create(yellowEventLog, null, mListener);
    }

}
