/*
 * Shows device members in a RecyclerView with one row per item, filling in name, status text and
 * color, avatar and a divider. The adapter keeps its own mutable copy of the items. submitList
 * swaps that copy's contents and redraws every row. Tapping a row passes that row's item to the
 * callback given at construction.
 */
package com.brisalor.robot.ui.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.brisalor.robot.R
import com.brisalor.robot.databinding.ItemFamilyMemberBinding
import com.brisalor.robot.entity.DeviceMemberItem
import com.brisalor.robot.utils.AppUtils
import com.brisalor.robot.utils.GlideRoundTransform
import com.brisalor.robot.utils.getRoleAvatarPlaceholderRes
import com.brisalor.robot.utils.loadRemoteImage

class FamilyMemberAdapter(
    items: List<DeviceMemberItem>,
    private val onItemClick: (DeviceMemberItem) -> Unit
) : RecyclerView.Adapter<FamilyMemberAdapter.ViewHolder>() {

    /**
     * Copies the constructor list into a list the adapter owns, so submitList can clear and refill
     * it without changing the caller's list.
     */
    private val items = items.toMutableList()

    fun submitList(newItems: List<DeviceMemberItem>) {
        items.clear()
        items.addAll(newItems)
        // Redraws every row, which also moves the divider when the last position changes.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFamilyMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            tvMemberName.text = item.displayName()
            tvMemberStatus.text = item.statusText()
            // Admin status uses the app color resource; any other status uses a fixed gray whose
            // 0xFF alpha makes it opaque, with toInt because the literal is a Long.
            tvMemberStatus.setTextColor(
                if (item.isAdminStatus) ContextCompat.getColor(root.context, R.color._7E79FF) else 0xFF595959.toInt()
            )
            // Only the last row hides its divider.
            divider.visibility = if (position == items.lastIndex) View.GONE else View.VISIBLE
            imgAvatar.loadRemoteImage(
                item.avatar_url,
                item.custody_type.getRoleAvatarPlaceholderRes(R.mipmap.ic_avatar_image_boy_place)
            ) {
                // Applies FitCenter, then GlideRoundTransform with 22.5 dp converted to pixels for
                // this view's context.
                transform(FitCenter(), GlideRoundTransform(imgAvatar.context, AppUtils.dp2px(imgAvatar.context, 22.5f)))
            }
            // Resets the listener on every bind, so a recycled row reports the item it now shows.
            root.setOnClickListener { onItemClick(item) }
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ItemFamilyMemberBinding) : RecyclerView.ViewHolder(binding.root)
}
