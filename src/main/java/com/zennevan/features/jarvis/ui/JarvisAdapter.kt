/*
 * Feeds a RecyclerView with chat messages kept in a list the adapter owns. addMessage appends one
 * item, and setMessages replaces the whole list through a DiffUtil pass. Each message's role picks
 * a view type, and the view type picks the layout to inflate. Every holder shows only the message
 * text, so user, Jarvis and error rows differ just by layout.
 */
package com.zennevan.features.jarvis.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennevan.R
import com.zennevan.features.jarvis.data.JarvisMessage

class JarvisAdapter : RecyclerView.Adapter<JarvisAdapter.MessageViewHolder>() {

    /**
     * This list answers every position the RecyclerView asks about. It must change only together
     * with a notify call or a dispatched diff, or the view and the list drift apart.
     */
    private val messages = mutableListOf<JarvisMessage>()

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_JARVIS = 1
        private const val TYPE_ERROR = 2
    }

    fun addMessage(message: JarvisMessage) {
        messages.add(message)
        // The new item is last, so its position is size - 1, for example 0 for the first message.
        notifyItemInserted(messages.size - 1)
    }

    fun setMessages(newMessages: List<JarvisMessage>) {
        // The diff is computed while messages still holds the old list; clearing it first would
        // make getOldListSize return 0 and every row look newly inserted.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = messages.size
            override fun getNewListSize(): Int = newMessages.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity rests on the timestamp alone, so two messages with equal timestamps are
                // matched as one item and areContentsTheSame then decides whether it is rebound.
                return messages[oldItemPosition].timestamp == newMessages[newItemPosition].timestamp
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return messages[oldItemPosition] == newMessages[newItemPosition]
            }
        })
        messages.clear()
        messages.addAll(newMessages)
        // Dispatched after the swap so the adapter already reports the new size when RecyclerView
        // applies the inserts, removals and changes.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        // The when covers all three roles, so each role maps to exactly one view-type constant.
        return when (messages[position].role) {
            JarvisMessage.Role.USER -> TYPE_USER
            JarvisMessage.Role.JARVIS -> TYPE_JARVIS
            JarvisMessage.Role.ERROR -> TYPE_ERROR
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val layoutRes = when (viewType) {
            TYPE_USER -> R.layout.item_message_user
            TYPE_JARVIS -> R.layout.item_message_jarvis
            TYPE_ERROR -> R.layout.item_message_jarvis // Variante par défaut pour erreurs
            else -> R.layout.item_message_jarvis
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(messages[position])
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so every layout chosen above must contain a TextView with
         * this id.
         */
        private val textContent: TextView = itemView.findViewById(R.id.textMessageContent)

        fun bind(message: JarvisMessage) {
            textContent.text = message.content
        }
    }
}
