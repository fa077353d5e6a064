/*
 * Shows diary albums as a timeline list, newest first, and adds a footer row after the last album
 * once the server reports no more pages. updatePage is the only way data comes in. It stores the
 * birthday and hasMore flag, drops albums without images, sorts by date_time, then either replaces
 * the list or appends to it with de-duplication. Each AlbumHolder labels its date, the baby's age
 * on that date and a birthday marker. A scroll listener, registered only while the adapter is
 * attached, re-syncs the timeline drawable of every visible album row.
 */
package com.brisalor.robot.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brisalor.robot.databinding.ItemBabyDiaryAlbumBinding
import com.brisalor.robot.databinding.ItemBabyDiaryFooterBinding
import com.brisalor.robot.entity.Album
import com.brisalor.robot.ui.home.view.BabyDiaryTimelineLine
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * 宝宝日记列表 Adapter
 * - 按时间倒序展示相册，分页追加时按 date_time 去重
 * - 没有更多数据时在末尾显示 footer
 */
class BabyDiaryAdapter(
    private val onImageClick: (Album, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ALBUM = 0
        private const val TYPE_FOOTER = 1

        /**
         * Counts whole months, then the days left after those months. For example, birthday
         * 2024-01-10 and date 2024-03-15 give months 2, anchor 2024-03-10 and days 5, so the
         * result is "2个月05天". Days are padded to two digits and left out when zero. Callers pass
         * only dates on or after the birthday.
         */
        private fun formatBabyAge(birthday: LocalDate, date: LocalDate): String {
            var months = ChronoUnit.MONTHS.between(birthday, date).toInt()
            var days = ChronoUnit.DAYS.between(birthday.plusMonths(months.toLong()), date).toInt()
            if (days < 0) {
                months--
                days = ChronoUnit.DAYS.between(birthday.plusMonths(months.toLong()), date).toInt()
            }
            return if (days == 0) "${months}个月" else "${months}个月${String.format("%02d", days)}天"
        }
    }

    private var babyBirthday: LocalDate? = null
    private val albums = mutableListOf<Album>()
    /**
     * Starts as true, so no footer row appears before the first page arrives.
     */
    private var hasMore = true

    private val timelineScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            syncVisibleTimelineLines(recyclerView)
        }
    }

    /**
     * The same listener instance is added here and removed on detach, so it never outlives its
     * RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(timelineScrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(timelineScrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun updatePage(newItems: List<Album>, isFirstPage: Boolean, hasMore: Boolean, birthday: String) {
        // Only the first ten characters are parsed as an ISO date, so "2024-01-10 08:00:00"
        // becomes 2024-01-10. Any parse failure sets null, which hides both the age and the
        // birthday marker on every row. The value is replaced on each call.
        this.babyBirthday = try { LocalDate.parse(birthday.take(10)) } catch (_: Throwable) { null }
        this.hasMore = hasMore

        val displayData = newItems
            .filter { it.safeImgList().isNotEmpty() }
            .sortedByDescending { it.date_time }

        if (isFirstPage) {
            albums.clear()
            albums.addAll(displayData)
            notifyDataSetChanged()
        } else {
            // New albums whose date_time already exists in the list are dropped. Albums inside the
            // same page are not compared with each other.
            val toAdd = displayData.filter { album -> albums.none { it.date_time == album.date_time } }
            if (toAdd.isNotEmpty()) {
                val start = albums.size
                albums.addAll(toAdd)
                notifyItemRangeInserted(start, toAdd.size)
                // 只需重绘旧末尾的 item 以更新主轴线，不要重绘整个 Range
                if (start > 0) {
                    notifyItemChanged(start - 1)
                }
                // The footer sits at position albums.size, just after the newly appended albums.
                if (!hasMore) {
                    notifyItemInserted(albums.size)
                }
            } else {
                // Nothing new was appended, but hasMore may have changed, so a full refresh lets
                // the footer appear or disappear.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * An empty list shows no rows, not even a footer. With 5 albums and hasMore false there are 6
     * rows, and the footer is at position 5.
     */
    override fun getItemCount() = when {
        albums.isEmpty() -> 0
        !hasMore -> albums.size + 1
        else -> albums.size
    }

    override fun getItemViewType(position: Int) =
        if (!hasMore && position == albums.size) TYPE_FOOTER else TYPE_ALBUM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FOOTER) {
            FooterHolder(ItemBabyDiaryFooterBinding.inflate(inflater, parent, false))
        } else {
            AlbumHolder(ItemBabyDiaryAlbumBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Footer holders have nothing to bind, so only album rows are filled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlbumHolder) {
            holder.bind(albums[position], position)
        }
    }

    private class FooterHolder(binding: ItemBabyDiaryFooterBinding) : RecyclerView.ViewHolder(binding.root)

    inner class AlbumHolder(private val binding: ItemBabyDiaryAlbumBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The timeline drawable is attached once per holder and reused by every bind and every
         * scroll sync.
         */
        private val timelineDrawable = BabyDiaryTimelineLine.attach(binding.vTimelineLine)
        fun bind(item: Album, position: Int) {
            // The epoch-millisecond timestamp is converted to a date in the device's time zone.
            // Today and yesterday get word labels, and other dates use the month-day pattern.
            val date = Instant.ofEpochMilli(item.date_time).atZone(ZoneId.systemDefault()).toLocalDate()
            binding.tvDatePrimary.text = when {
                date == LocalDate.now() -> "今天"
                date == LocalDate.now().minusDays(1) -> "昨天"
                else -> date.format(DateTimeFormatter.ofPattern("M月dd日"))
            }
            val birthday = babyBirthday
            if (birthday != null && !date.isBefore(birthday)) {
                binding.tvDateMonth.visibility = View.VISIBLE
                binding.tvDateMonth.text = formatBabyAge(birthday, date)
            } else {
                binding.tvDateMonth.visibility = View.GONE
            }
            // The marker shows whenever month and day match the birthday in any year, including
            // the birth date itself.
            binding.tvBirthday.visibility =
                if (birthday != null && birthday.month == date.month && birthday.dayOfMonth == date.dayOfMonth) View.VISIBLE else View.GONE

            BabyDiaryTimelineLine.bind(binding.vTimelineLine, binding.root, position, timelineDrawable)
            // The click callback receives the album together with the index of the tapped image.
            binding.photoGrid.bind(item.safeImgList()) { index ->
                onImageClick(item, index)
            }
        }

        fun syncTimelinePhase() {
            BabyDiaryTimelineLine.syncPhase(binding.vTimelineLine, binding.root, timelineDrawable)
        }
    }

    /**
     * Only child views currently laid out are visited, and the safe cast skips the footer row.
     */
    private fun syncVisibleTimelineLines(recyclerView: RecyclerView) {
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? AlbumHolder)
                ?.syncTimelinePhase()
        }
    }
}
