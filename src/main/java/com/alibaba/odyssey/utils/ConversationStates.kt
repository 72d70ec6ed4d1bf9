package com.alibaba.odyssey.utils

import com.alibaba.wukong.im.Conversation
import unnamed.ConversationKindUtils
import unnamed.ConversationTypeHelper

// The states the message feed sorts conversations by. A user's own setting is a private extension
// "1" (like "pinnedStatus"); a marker the IM keeps on the device is a non-empty local extra.

private fun Conversation.userSet(key: String) = "1" == privateExtension(key)

private fun Conversation.marked(key: String) = !localExtras(key).isNullOrEmpty()

fun isConversationSingle(conversation: Conversation) = conversation.isSingleChat

/** A one-to-one chat with somebody else (not the chat with oneself). */
fun isConversationO2O(conversation: Conversation) = conversation.isSingleChat && !conversation.isMeToMeChat

fun isConversationGroup(conversation: Conversation) = !conversation.isSingleChat && !conversation.isParent

fun isConversationAt(conversation: Conversation) =
    ConversationTypeHelper.isMentionedMe(conversation) || ConversationTypeHelper.isMentionedAll(conversation)

fun isConversationDing(conversation: Conversation) = conversation.marked("HasDing")

fun isConversationDraft(conversation: Conversation) = conversation.marked("Draft")

/** A draft in a conversation that has no message yet. */
fun isConversationNewDraft(conversation: Conversation) = conversation.marked("NewDraft")

fun isConversationMarked(conversation: Conversation) = conversation.userSet("markStatus")

fun isConversationTodo(conversation: Conversation) = conversation.userSet("todoStatus")

/** Marked unread by the user. */
fun isConversationUnread(conversation: Conversation) = conversation.userSet("unreadStatus")

/** Followed by the user. */
fun isConversationFeed(conversation: Conversation) = conversation.userSet("focusStatus")

fun isConversationTransfer(conversation: Conversation) = ConversationKindUtils.isTransferType(conversation)

fun isConversationNotification(conversation: Conversation) = ConversationKindUtils.isNotificationType(conversation)

fun isConversationOASecretary(conversation: Conversation) = ConversationKindUtils.isOASecretaryType(conversation)
