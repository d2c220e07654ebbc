/*
 * Supplies the request host, which is read from Constant.host on each call.
 */
package com.dorrifen.app.helper;

import com.base.https.IRequestServer;
import com.dorrifen.app.base.Constant;

/**
 * The app's server.
 */
public class RequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return Constant.host;
    }
}
