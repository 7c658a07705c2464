// Stand-in for the Tuya SDK: kinds of P2P map download.
package com.tuya.smart.sweepe.p2p.manager;

public enum DownloadType {
    P2PDownloadTypeStill
}
