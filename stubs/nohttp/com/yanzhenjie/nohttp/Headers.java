// Stand-in for NoHttp (com.yanzhenjie.nohttp.Headers), written for this app's one (unused) caller,
// IndexTab1Adapter: the response header fields, name to values.
package com.yanzhenjie.nohttp;

import java.util.LinkedHashMap;
import java.util.List;

public class Headers extends LinkedHashMap<String, List<String>> {
}
