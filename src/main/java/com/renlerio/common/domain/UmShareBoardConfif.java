package com.renlerio.common.domain;

import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * 集成umeng
 */

public class UmShareBoardConfif extends ShareBoardConfig {
}
