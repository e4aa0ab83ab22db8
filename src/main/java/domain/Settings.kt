package domain

/**
 * The app's settings.
 */
interface Settings
