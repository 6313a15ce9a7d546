/*
 * Feeds a RecyclerView with one card per ticket or, when the ticket list is null or empty, a
 * single placeholder row. getItemCount and onCreateViewHolder apply the same emptiness test, so an
 * empty list yields exactly one placeholder row. onBindViewHolder chooses its work by the holder's
 * class. Ticket rows are filled by data binding first and then adjusted by hand for label, trip
 * count, dates, transfer countdown and the used or expired badge. The placeholder shows a buy
 * prompt or, when resident info is requested, a message and button chosen from the current user's
 * residency status in DataManager.
 */
package net.jalrezo.users.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.jalrezo.users.BR;
import net.jalrezo.users.R;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.models.Ticket;
import net.jalrezo.users.models.Tickets;
import net.jalrezo.users.utils.PCTUtils;

public class TicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only view type ever returned; onCreateViewHolder decides between ticket card and placeholder
     * by the list contents, not by this value.
     */
    private static final int TYPE_ITEM = 1;
    /**
     * Read on every count, create and bind, so the list inside it must not change without
     * notifying the adapter.
     */
    private final Tickets tickets;
    /**
     * Attached to the placeholder's button in every empty state, including the season ticket and
     * residency request variants.
     */
    private final View.OnClickListener emptyOnClickListener;
    /**
     * When true, the placeholder content is chosen by the user's residency status instead of the
     * plain buy-ticket prompt.
     */
    private final boolean showResidentInfo;

    static class TicketViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so onBindViewHolder can set the ticket variable on the inflated list_ticket layout.
         */
        private final ViewDataBinding binding;

        TicketViewHolder(@NonNull ViewDataBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(@NonNull ViewDataBinding b) {
            super(b.getRoot());
        }
    }

    public TicketsAdapter(Tickets tickets, boolean showResidentInfo, View.OnClickListener emptyOnClickListener) {
        this.tickets = tickets;
        this.emptyOnClickListener = emptyOnClickListener;
        this.showResidentInfo = showResidentInfo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Because getItemViewType always returns TYPE_ITEM, this list check is what selects the
        // layout. It matches getItemCount, which reports one row for a null or empty list.
        if (viewType == TYPE_ITEM && tickets.getTickets() != null && tickets.getTickets().size() > 0) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_ticket, parent, false);
            return new TicketViewHolder(binding);
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_empty, parent, false);
            return new EmptyViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketViewHolder) {
            // Adapter positions index the ticket list directly. Only ticket holders reach here,
            // and they are created only for a non-empty list.
            Ticket ticket = tickets.getTickets().get(position);
            TicketViewHolder ticketHolder = (TicketViewHolder) holder;
            ticketHolder.binding.setVariable(BR.ticket, ticket);
            // Runs the binding now so the bound values are in place before the manual text and
            // visibility changes below, which a later deferred binding pass could otherwise
            // overwrite.
            ticketHolder.binding.executePendingBindings();
            ConstraintLayout background = holder.itemView.findViewById(R.id.background);
            ImageView cardUsedView = holder.itemView.findViewById(R.id.cardUsed);
            TextView usedText = holder.itemView.findViewById(R.id.txtUsed);
            TextView typeText = holder.itemView.findViewById(R.id.txtType);
            TextView refText = holder.itemView.findViewById(R.id.txtRef);
            TextView dateText = holder.itemView.findViewById(R.id.txtDate);
            TextView tripsText = holder.itemView.findViewById(R.id.txtTrips);
            TextView transferText = holder.itemView.findViewById(R.id.txtTransfer);
            String localTicketName = ticket.getName();

            // A ticket named exactly "ticket" gets a fixed display label; any other name is shown
            // as is.
            typeText.setText( "ticket".contentEquals(localTicketName) ? "Bitllet senzill" : localTicketName );
            refText.setText(String.format("ref: %s", ticket.getId()));
            String localDateText = String.format("comprat: %s", PCTUtils.formatProfileDate(ticket.getPurchaseDate()));
            // Trip count rule: "1" shows the purchase date and hides the counter. "0" shows the
            // expiry date and leaves the counter to the branch below. Any other value, e.g. total
            // "10" with 3 used, shows 3/10 and the expiry date.
            if (!ticket.getTotalTrips().contentEquals("1")) {
                if (!ticket.getTotalTrips().contentEquals("0")) {
                    tripsText.setText(String.format("Utilitzats: %s/%s", ticket.getUsedTrips(), ticket.getTotalTrips()));
                    tripsText.setVisibility(View.VISIBLE);
                }
                localDateText = String.format("vàlid fins: %s", PCTUtils.formatProfileDate(ticket.getExpirationDate()));
            } else {
                tripsText.setVisibility(View.GONE);
            }
            dateText.setText(localDateText);
            // Reset on each bind because a recycled holder may still carry the transfer
            // background.
            background.setBackgroundResource(R.drawable.background_ticket);
            // A "0" ticket gets no transfer or used state and hides its texts and badge.
            if (!ticket.getTotalTrips().contentEquals("0")) {
                Date now = new Date();
                Date checkInAt = PCTUtils.stringISO8601FormatToDate(ticket.getCheckInAt());
                long diffInMillies = now.getTime() - checkInAt.getTime();
                // Minutes left in a 60-minute window from check-in, counting whole elapsed
                // minutes. Checked in 15.5 minutes ago gives 930 s / 60 = 15, so 45 are left. Past
                // 60 minutes the value becomes zero or negative.
                long minutes = 60 - (TimeUnit.MILLISECONDS.toSeconds(diffInMillies) / 60);
                transferText.setVisibility(View.GONE);
                // Transfer takes priority over the expired and used states. It needs at least 2
                // minutes left, meaning fewer than 59 whole minutes since check-in.
                if (ticket.getTransfer() && minutes > 1) {
                    transferText.setText(String.format("Temps de transbord: %s minuts", minutes));
                    background.setBackgroundResource(R.drawable.background_ticket_transfer);
                    transferText.setVisibility(View.VISIBLE);
                    cardUsedView.setVisibility(View.INVISIBLE);
                    usedText.setVisibility(View.INVISIBLE);
                } else if (ticket.getExpired()) {
                    cardUsedView.setVisibility(View.VISIBLE);
                    usedText.setVisibility(View.VISIBLE);
                    usedText.setText(R.string.expired);
                    usedText.setBackgroundResource(R.color.errorText);
                } else if (ticket.getUsedUp()) {
                    cardUsedView.setVisibility(View.VISIBLE);
                    usedText.setVisibility(View.VISIBLE);
                    usedText.setText(R.string.used);
                    usedText.setBackgroundResource(R.color.errorText);
                } else {
                    cardUsedView.setVisibility(View.INVISIBLE);
                    usedText.setVisibility(View.INVISIBLE);
                }
            } else {
                tripsText.setVisibility(View.INVISIBLE);
                transferText.setVisibility(View.INVISIBLE);
                cardUsedView.setVisibility(View.INVISIBLE);
                usedText.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof EmptyViewHolder){
            ImageView imgAlert = holder.itemView.findViewById(R.id.imgAlert);
            TextView messageTitle = holder.itemView.findViewById(R.id.textView5);
            TextView messageText = holder.itemView.findViewById(R.id.txtMessage);
            Button ctaButton = holder.itemView.findViewById(R.id.btnCTA);

            // Defaults for the plain buy prompt; the resident branch below overwrites what it
            // needs.
            messageTitle.setText(R.string.main_empty_text);
            imgAlert.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
            ctaButton.setText(R.string.title_buy_ticket);
            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setOnClickListener(emptyOnClickListener);

            // There are three residency outcomes. A resident gets a season-ticket button and no
            // message. A pending request gets a waiting message and no button. Anyone else gets a
            // request message and a residency button.
            if (showResidentInfo) {
                messageTitle.setText(R.string.seasonticket_empty);
                imgAlert.setVisibility(View.VISIBLE);
                ctaButton.setOnClickListener(emptyOnClickListener);
                messageText.setBackgroundResource(R.drawable.background_message);
                // Reads the user from DataManager on each bind, so the stored user and its inner
                // user must be set whenever resident info is shown.
                if (DataManager.getInstance().getUser().getUser().isResident()) {
                    messageText.setVisibility(View.GONE);
                    imgAlert.setVisibility(View.GONE);
                    ctaButton.setText(R.string.title_buy_season_ticket);
                    ctaButton.setVisibility(View.VISIBLE);
                } else if (DataManager.getInstance().getUser().getUser().isResidentPending()) {
                    messageText.setText(R.string.residence_waiting);
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setBackgroundResource(R.drawable.background_waiting);
                    imgAlert.setVisibility(View.GONE);
                    ctaButton.setVisibility(View.GONE);
                } else {
                    messageText.setText(R.string.residence_petition);
                    messageText.setVisibility(View.VISIBLE);
                    ctaButton.setText(R.string.residence_cta);
                    ctaButton.setVisibility(View.VISIBLE);
                }
            } else {
                messageTitle.setText(R.string.main_empty_text);
                ctaButton.setText(R.string.title_buy_ticket);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder row still appears.
        if (tickets.getTickets() != null && tickets.getTickets().size() > 0) {
            return tickets.getTickets().size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
