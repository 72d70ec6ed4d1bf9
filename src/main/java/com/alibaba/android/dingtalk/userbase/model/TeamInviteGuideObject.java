package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** A guide that asks the user to act on pending invitations to a team. */
public class TeamInviteGuideObject implements Serializable {
}
