package domain

/**
 * Where the info about telecasts comes from.
 */
interface InfoRepository
