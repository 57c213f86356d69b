// Stand-in for the unserved JPush SDK (cn.jpush.android): the service an app extends so that the
// JPush SDK can run in the app's process. No JPush channel exists here (and the app never
// initialises JPush): the service starts, binds to nothing and stops when asked.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
