package com.evtavan.hy.im.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a discussion group (normal team) or an advanced group from the selected accounts and
 * opens its session once created.
 */
public class TeamCreateHelper {
    private static final int NAME_MEMBERS = 3;

    public static void createNormalTeam(final Context context, List<String> memberAccounts, final boolean isNeedBack,
                                        final RequestCallback<CreateTeamResult> callback) {
        create(context, memberAccounts, TeamTypeEnum.Normal, "讨论组", isNeedBack, callback);
    }

    public static void createAdvancedTeam(final Context context, List<String> memberAccounts) {
        create(context, memberAccounts, TeamTypeEnum.Advanced, "高级群", false, null);
    }

    private static void create(final Context context, List<String> members, TeamTypeEnum type, final String kind,
                               final boolean isNeedBack, final RequestCallback<CreateTeamResult> callback) {
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, teamName(members, kind));
        DialogMaker.showProgressDialog(context, "正在创建" + kind);
        NIMClient.getService(TeamService.class).createTeam(fields, type, "", members)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        DialogMaker.dismissProgressDialog();
                        if (!result.getFailedInviteAccounts().isEmpty()) {
                            Toast.makeText(context, "部分成员邀请失败：" + TextUtils.join(",", result.getFailedInviteAccounts()), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "创建" + kind + "成功", Toast.LENGTH_SHORT).show();
                        }
                        if (callback != null) {
                            callback.onSuccess(result);
                        } else if (isNeedBack && context instanceof Activity) {
                            ((Activity) context).finish();
                        } else {
                            SessionHelper.startTeamSession(context, result.getTeam().getId());
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(context, "创建" + kind + "失败 code=" + code, Toast.LENGTH_SHORT).show();
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                        if (callback != null) {
                            callback.onException(exception);
                        }
                    }
                });
    }

    /** The first few members' names joined, e.g. "张三、李四、王五"; the kind alone when none is known. */
    private static String teamName(List<String> members, String kind) {
        StringBuilder sb = new StringBuilder();
        if (members != null) {
            for (int i = 0; i < members.size() && i < NAME_MEMBERS; i++) {
                NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(members.get(i));
                String name = info == null || TextUtils.isEmpty(info.getName()) ? members.get(i) : info.getName();
                sb.append(sb.length() == 0 ? "" : "、").append(name);
            }
        }
        return sb.length() == 0 ? kind : sb.toString();
    }
}
