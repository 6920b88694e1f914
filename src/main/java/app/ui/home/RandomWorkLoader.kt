/*
 * Picks a random matching work, publishes it, then picks one of its singles while trying to skip
 * recently shown ids. The chosen id is appended and saved with updateRecentIds. Cancellation is
 * rethrown; other failures are only printed.
 */
package app.ui.home

import app.lanrotia.dao.WorkRepository
import app.download.DateFormats
import com.galterel.shufa.ui.home.HomeViewModel
import kotlin.coroutines.cancellation.CancellationException
import kotlin.random.Random

internal suspend fun HomeViewModel.loadRandomWork() {
    try {
        val lastIds = ArrayList(recentIds)
        // read but not used below
        val dateTime = DateFormats.dateTimeFormat
        val random = Random(System.currentTimeMillis())

        val workRepo = WorkRepository
        val works = workRepo.getWorks().filter { it.hasSingle() && it.isTrue() && it.author == "米芾"  }

        val lanrotia = works[random.nextInt(works.size)]
        randomWork.value = lanrotia
        // 碑帖ID
        val lanrotiaId = lanrotia.id
        val singleIds = singleIdsWhere("workId", lanrotiaId)
        var id:Int
        // Clearing before the append caps the saved list at 31 ids.
        if (lastIds.size > 30) lastIds.clear()
        // only avoid recently shown singles when the work has enough of them
        do {
            val index = random.nextInt(singleIds.size)
            id = singleIds[index]
        } while (id in lastIds && singleIds.size >= 40)
        lastIds += id
        randomSingle.value = WorkRepository.lanrotiaDao.getSingle(id)
        updateRecentIds(lastIds)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
