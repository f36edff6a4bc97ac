// Stand-in for the gateway's JSON helper: the same as the shared airytrip one.
package com.pribedor.gateway.api.fight.meta.utils;

public class GsonUtils extends com.pribedor.airytrip.util.GsonUtils {
}
