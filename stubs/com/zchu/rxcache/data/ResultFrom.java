// Stand-in for RxCache (com.zchu:rxcache, not served by any registry): where a cache result came from.
package com.zchu.rxcache.data;

public enum ResultFrom {
    Remote, Disk, Memory
}
