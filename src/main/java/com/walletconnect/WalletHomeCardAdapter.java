/*
 * Shows the wallet home cards in a RecyclerView that looks endless. getItemCount reports the
 * number of cards times LOOP_COUNT, and every position maps back to a card by taking the remainder
 * over the card count. Both the view type and the bind for a position come from cardAt, so a
 * holder made for the balance layout is bound only to a balance item. Click callbacks live in
 * fields and are read when the click happens, so they can be set before or after binding.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jp.co.vellera.R;
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The wallet home cards, repeated LOOP_COUNT times so the list can be scrolled round without end
 * (InfiniteScrollListener moves back to the middle round when the edge comes near).
 */
public class WalletHomeCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With 3 cards there are 300 positions, forming rounds 0 to 99.
     */
    private static final int LOOP_COUNT = 100;
    private static final int TYPE_BALANCE = 0;
    private static final int TYPE_SHOP_STATUS = 1;

    private final Context context;
    private List<WalletHomeCardItem> cards = new ArrayList<>();
    private Function0<Unit> onHistoryClick;
    private Function0<Unit> onPointsClick;
    private Function0<Unit> onTopUpClick;
    private Function2<View, ShopStatusApi.ShopStatusCard, Unit> onShopCardClick;

    public WalletHomeCardAdapter(Context context) {
        this.context = context;
    }

    public List<WalletHomeCardItem> getCards() {
        return cards;
    }

    public int getCardCount() {
        return cards.size();
    }

    public void setCards(List<WalletHomeCardItem> cards) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter.
        // It does not notify the adapter itself.
        this.cards = new ArrayList<>(cards);
    }

    /** Rebinds the card at cardPosition in every round. */
    public void notifyAllPositions(int cardPosition) {
        // For example, 3 cards and cardPosition 1 notify positions 1, 4, 7 and so on up to 298,
        // one per round. With no cards there are no positions, so it returns early.
        int count = getCardCount();
        if (count == 0) {
            return;
        }
        for (int round = 0; round < LOOP_COUNT; round++) {
            notifyItemChanged(round * count + cardPosition);
        }
    }

    public void setOnHistoryClick(Function0<Unit> listener) {
        onHistoryClick = listener;
    }

    public void setOnPointsClick(Function0<Unit> listener) {
        onPointsClick = listener;
    }

    public void setOnTopUpClick(Function0<Unit> listener) {
        onTopUpClick = listener;
    }

    public void setOnShopCardClick(Function2<View, ShopStatusApi.ShopStatusCard, Unit> listener) {
        onShopCardClick = listener;
    }

    /**
     * For example, position 157 with 3 cards gives 157 % 3 = 1, the second card. It runs only for
     * positions below getItemCount, which is zero when cards is empty.
     */
    private WalletHomeCardItem cardAt(int position) {
        return cards.get(position % cards.size());
    }

    @Override
    public int getItemCount() {
        return cards.size() * LOOP_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a Balance counts as a shop status card.
        return cardAt(position) instanceof WalletHomeCardItem.Balance ? TYPE_BALANCE : TYPE_SHOP_STATUS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the adapter, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_BALANCE) {
            ItemWalletHomeBalanceCardBinding binding =
                    DataBindingUtil.inflate(inflater, R.layout.item_wallet_home_balance_card, parent, false);
            // BindingHolder keeps the binding as Object, and onBindViewHolder casts it back by the
            // type of the item.
            return new BindingHolder(binding.getRoot(), binding);
        }
        ItemWalletHomeMemberShopStatusCardBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.item_wallet_home_member_shop_status_card, parent, false);
        return new BindingHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WalletHomeCardItem item = cardAt(position);
        Object binding = ((BindingHolder) holder).binding;
        if (item instanceof WalletHomeCardItem.Balance) {
            BalanceCardData data = ((WalletHomeCardItem.Balance) item).getData();
            ItemWalletHomeBalanceCardBinding b = (ItemWalletHomeBalanceCardBinding) binding;
            // Only Boolean.TRUE shows the balance; false and null both mask it as ****.
            boolean visible = Boolean.TRUE.equals(data.isVisible());
            b.balanceText.setText(visible ? data.getBalance() : "****");
            b.pointText.setText(data.getPoint());
            // A null rate sets null text rather than the word null.
            b.primaryRateText.setText(data.getPrimaryRate() != null ? String.valueOf(data.getPrimaryRate()) : null);
            b.secondaryRateText.setText(data.getSecondaryRate() != null ? String.valueOf(data.getSecondaryRate()) : null);
            // Exactly one of the two buttons is visible: show while the balance is masked, hide
            // while it is shown.
            b.showBalanceButton.setVisibility(visible ? View.GONE : View.VISIBLE);
            b.hideBalanceButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            // A null background leaves the container's current background as it is.
            if (data.getBackground() != null) {
                b.cardContainer.setBackground(data.getBackground());
            }
            b.emblemImage.setImageDrawable(data.getEmblem());
            // The listeners are set again on every bind, replacing those of the card the view held
            // before. Each one checks its callback field at click time, so a callback that is not
            // set makes the tap do nothing.
            b.showBalanceButton.setOnClickListener(v -> {
                if (onPointsClick != null) onPointsClick.invoke();
            });
            b.hideBalanceButton.setOnClickListener(v -> {
                if (onTopUpClick != null) onTopUpClick.invoke();
            });
            b.totalPointButton.setOnClickListener(v -> {
                if (onHistoryClick != null) onHistoryClick.invoke();
            });
        } else {
            ShopStatusApi.ShopStatusCard card = ((WalletHomeCardItem.ShopStatus) item).getCard();
            ItemWalletHomeMemberShopStatusCardBinding b = (ItemWalletHomeMemberShopStatusCardBinding) binding;
            // Glide loads the logo URL into the image view and replaces any earlier load on that
            // view.
            Glide.with(context).load(card.getLogoUrl()).into(b.logoImage);
            b.rankNameText.setText(card.getRankName());
            b.rankNameEnglishText.setText(card.getRankNameEnglish());
            // The click passes the tapped view and the card of this position.
            b.shopCardContainer.setOnClickListener(v -> {
                if (onShopCardClick != null) onShopCardClick.invoke(v, card);
            });
        }
    }

    /**
     * One holder type serves both layouts; binding is whichever binding onCreateViewHolder
     * inflated.
     */
    private static final class BindingHolder extends RecyclerView.ViewHolder {
        final Object binding;

        BindingHolder(View view, Object binding) {
            super(view);
            this.binding = binding;
        }
    }
}
