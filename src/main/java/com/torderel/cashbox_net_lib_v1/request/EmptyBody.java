/*
 * Final class with no fields or methods, so an instance carries no data.
 */
package com.torderel.cashbox_net_lib_v1.request;

public final class EmptyBody {

}
