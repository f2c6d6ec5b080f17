package com.dormevio.model;

/**
 * Reply of leaflets/stop_my_leaflets, filled by Gson. Nothing of it is read.
 */
public class Stub {
}
