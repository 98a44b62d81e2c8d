package livechat

/**
 * The live-chat screen's repository. The chat window talks to the chat service itself, so there is
 * nothing to fetch from the app's backend here.
 */
class LiveChatRepository
