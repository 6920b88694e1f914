package app.random

import java.util.Random

/**
 * Contains a thread-local source of random numbers.
 */
class RandomHolder : PlatformRandom() {
  @JvmField
  val randomSource = RandomThreadLocal(0)

  /**
   * Returns the random number source for the current thread.
   */
  override val random: Random
    get() = randomSource.get()
}
