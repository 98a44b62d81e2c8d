package tutorial

/**
 * The tutorial screen's repository. The video is streamed by its URL, so there is nothing to fetch
 * from the app's backend here.
 */
class TutorialsRepository
