/*
 * Stand-in for the Google Mobile Ads SDK's ad request (an ad service, not rebuilt here): an
 * empty request.
 */
package unnamed;

import android.os.Bundle;

public class AdRequest {
    public final Bundle requestData;

    AdRequest(Bundle requestData) {
        this.requestData = requestData;
    }

    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest(new Bundle());
        }
    }
}
