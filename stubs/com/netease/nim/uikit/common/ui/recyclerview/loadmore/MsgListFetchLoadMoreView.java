// Stand-in for NetEase NIM UIKit (not served by any registry): the message list's fetch indicator.
package com.netease.nim.uikit.common.ui.recyclerview.loadmore;

public final class MsgListFetchLoadMoreView extends LoadMoreView {
}
