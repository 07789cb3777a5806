// Stand-in for the Fulishe ad SDK: load callbacks. The project overrides none, so none is declared.
package com.fulishe.ad.client;

public interface PxLoadListener {
}
