/*
 * Declares no attribute IDs, so there is none to look up here.
 */
package com.dormevio.activity;

public final class R$attr {
}
